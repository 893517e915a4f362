/*
 * Recommendation entry with a required id and title and optional image.
 */
package a_plugin

data class RecommendationViewModel(
    val image: String?,
    val id: String,
    val title: String,
)
