/*
 * A brush of one fixed color. applyTo puts the color on the paint, scales it by the requested
 * alpha and clears any shader so the plain color is used.
 */
package a_plugin

import androidx.compose.ui.geometry.Size

class SolidColor(
    val value: PackedColor,
) : BrushPainter() {

    override fun applyTo(size: Size, p: PaintTarget, alpha: Float) {
        val p = p as CanvasPaint
        // Paint alpha is reset to 1 because the alpha goes into the color itself; for example,
        // color alpha 0.5 with alpha 0.5 gives 0.25.
        p.setAlpha(1.0f)
        val color = value
        val colorWithAlpha = if (alpha != 1.0f) {
            color.copyWithAlpha(color.alpha * alpha)
        } else {
            color
        }
        p.setColor(colorWithAlpha)
        if (p.shader != null) p.setShader(null)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is SolidColor && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = "SolidColor(value=$value)"
}
