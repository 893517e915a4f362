package a_plugin

/**
 * id and title are required; image and totalTime may be null.
 */
data class Recipe(
    val id: String,
    val title: String,
    val image: String?,
    val totalTime: String?
)
