/*
 * Value type holding a recommendation's id, title and image list.
 */
package a_plugin

data class Recommendation(
    val images: List<Image2>,
    val id: String,
    val title: String
)
