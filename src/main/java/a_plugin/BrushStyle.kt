/*
 * A style spec that paints with a ShaderHolder at a given alpha. It reports an unspecified color
 * and the holder as its brush, and compares by both fields.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

public class BrushStyle public constructor(
    public val value: ShaderHolder,
    public val alpha: Float
) : StyleSpec {
    /**
     * The color is always Color.Unspecified. The brush from brushValue carries the paint.
     */
    override fun colorValue(): Color = Color.Unspecified

    override fun brushValue(): BrushPainter = value

    override fun alphaValue(): Float = alpha

    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Float.hashCode, so equal instances hash alike.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    public override fun toString(): String = "BrushStyle(" + "value=$value, " + "alpha=$alpha)"
}
