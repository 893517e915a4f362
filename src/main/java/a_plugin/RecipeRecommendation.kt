/*
 * Recipe suggestion with an id, a title and an optional image string.
 */
package a_plugin

data class RecipeRecommendation(
    val image: String?,
    val id: String,
    val title: String,
)
