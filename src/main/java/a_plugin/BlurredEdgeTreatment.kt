/*
 * Wraps an optional Shape in an inline value class, with a rectangle preset.
 */
package a_plugin

@JvmInline
value class BlurredEdgeTreatment(
    val shape: Shape?
) {
    companion object {
        val Rectangle = BlurredEdgeTreatment(RectangleShape)
    }
}
