/*
 * Holds integer width and height and float horizontal and vertical paddings, each defaulting to
 * zero.
 */
package a_plugin

class SizeParams(
    val width: Int = 0,
    val height: Int = 0,
    val paddingHorizontal: Float = 0.0f,
    val paddingVertical: Float = 0.0f
)
