/*
 * Holds an image size string and a leading-info fallback text.
 */
package a_plugin

class ImageSpec(
    val imageSize: String,
    val leadingInfoFallbackText: String,
)
