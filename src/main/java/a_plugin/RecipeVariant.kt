/*
 * Pairs a recipe id with a quantity, a notation and a types list, empty by default.
 */
package a_plugin

data class RecipeVariant(val recipeId: String, val quantity: Float, val notation: String, val types: List<String> = emptyList<String>())
