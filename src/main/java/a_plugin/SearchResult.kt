/*
 * Holds one search hit. Only id is required, and every other field has a default.
 */
package a_plugin

data class SearchResult(
    val id: String,
    val title: String = "",
    val imageUrl: String? = null,
    val totalTime: Int? = 0,
    val rating: Float? = 0.0f,
    val numberOfRatings: Int? = 0
)
