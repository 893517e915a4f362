package a_plugin

/**
 * Pairs an integer size with the dimensions of the image.
 */
data class ImageDetails(
    val size: Int,
    val image: Dimensions
)
