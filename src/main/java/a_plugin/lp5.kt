package a_plugin

/**
 * Pairs an integer size with the data source of the image.
 */
data class ImageDetails(
    val size: Int,
    val image: DataSource
)
