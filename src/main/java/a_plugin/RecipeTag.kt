package a_plugin

/** A tag of a recipe, by id and name. */
data class RecipeTag(val id: String, val name: String)
