/*
 * Holds a recipe quantity and its unit notation, with nutrition entries by key that are empty by
 * default.
 */
package a_plugin

data class RecipeNutrition(
    val quantity: Float?,
    val unitNotation: String?,
    val nutrition: Map<String, Nutrition> = HashMap(),
)
