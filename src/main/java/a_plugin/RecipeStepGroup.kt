package a_plugin

/**
 * Groups recipe steps under an optional title, which is null when the group has none.
 */
data class RecipeStepGroup(val title: String?, val recipeSteps: List<RecipeStep>)
