/*
 * Groups background, content and border color sets into one value with data-class equality,
 * copying and destructuring.
 */
package a_plugin

data class ColorsPalette(
    val background: BackgroundColors,
    val content: ContentColors,
    val border: BorderColors,
)
