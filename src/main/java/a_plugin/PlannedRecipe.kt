/*
 * An immutable planned-recipe value in which only recipeSource may be absent.
 */
package a_plugin

data class PlannedRecipe(
    val id: String,
    val title: String,
    val image: String,
    val recipeSource: String?,
    val totalTime: Long
)
