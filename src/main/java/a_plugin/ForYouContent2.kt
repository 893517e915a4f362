/*
 * Groups a For You content entry's id, type and components.
 */
package a_plugin

data class ForYouContent2(
    val id: String,
    val type: String,
    val forYouComponents: List<ForYouComponent>,
)
