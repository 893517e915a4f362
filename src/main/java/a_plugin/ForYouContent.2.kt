package a_plugin

/**
 * Equality compares forYouComponents element by element, in order.
 */
internal data class ForYouContent(
    val id: String,
    val type: String,
    val forYouComponents: List<ForYouComponent>,
)
