package a_plugin

/** One hint of a recipe (its additional information), as plain text. */
data class RecipeHint(val content: String)
