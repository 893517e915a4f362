/*
 * Builds an Android LinearGradient shader for a brush defined by a color list, optional stops, two
 * packed points and a tile mode. Each point is a Long with the x float's bits in the high 32 bits
 * and the y float's bits in the low 32 bits. The intrinsic size is the absolute x and y span
 * between the points. createShader replaces +Infinity coordinates with the drawing size and then
 * builds the shader. equals, hashCode and toString all cover the same five properties.
 */
package a_plugin

import android.graphics.LinearGradient
import android.graphics.Shader
import kotlin.math.abs

/**
 * start and end must use the packed x-high, y-low layout. tileMode is an integer code converted to
 * Android's Shader.TileMode only when a shader is made.
 */
class LinearGradientBrush(
    val colors: List<Color>,
    val stops: List<Float>? = null,
    val start: Long,
    val end: Long,
    val tileMode: Int = 0,
) : fkb() {
    override val intrinsicSize: Long
        get() {
            val rawStartX = Float.fromBits((start shr 32).toInt())
            // Example: start (0, 0) and end (100, 50) give a size of width 100 and height 50. If
            // either x is infinite or NaN, the width is NaN; the y span follows the same rule for
            // the height.
            val rawEndX = if (rawStartX.isInfinite() || rawStartX.isNaN()) {
                Float.NaN
            } else {
                val endXInfCheck = Float.fromBits((end shr 32).toInt())
                if (endXInfCheck.isInfinite() || endXInfCheck.isNaN()) {
                    Float.NaN
                } else {
                    abs(Float.fromBits((start shr 32).toInt()) - Float.fromBits((end shr 32).toInt()))
                }
            }
            val rawStartY = Float.fromBits((start and 0xFFFFFFFF).toInt())
            val rawEndY = if (rawStartY.isInfinite() || rawStartY.isNaN()) {
                Float.NaN
            } else {
                val endYInfCheck = Float.fromBits((end and 0xFFFFFFFF).toInt())
                if (endYInfCheck.isInfinite() || endYInfCheck.isNaN()) {
                    Float.NaN
                } else {
                    abs(Float.fromBits((start and 0xFFFFFFFF).toInt()) - Float.fromBits((end and 0xFFFFFFFF).toInt()))
                }
            }
            // Width in the high 32 bits, height in the low 32 bits
            return (rawEndX.toRawBits().toLong() shl 32) or (rawEndY.toRawBits().toLong() and 0xFFFFFFFFL)
        }

    override fun createShader(size: Long): Shader {
        val rawStartX = Float.fromBits((start shr 32).toInt())
        // Example: start x of +Infinity with a size width of 300 becomes 300. Negative infinity
        // and NaN are passed through unchanged.
        var startX = if (rawStartX == Float.POSITIVE_INFINITY) Float.fromBits((size shr 32).toInt()) else rawStartX
        val rawStartY = Float.fromBits((start and 0xFFFFFFFF).toInt())
        var startY = if (rawStartY == Float.POSITIVE_INFINITY) Float.fromBits((size and 0xFFFFFFFF).toInt()) else rawStartY
        val rawEndX = Float.fromBits((end shr 32).toInt())
        var endX = if (rawEndX == Float.POSITIVE_INFINITY) Float.fromBits((size shr 32).toInt()) else rawEndX
        val rawEndY = Float.fromBits((end and 0xFFFFFFFF).toInt())
        var endY = if (rawEndY == Float.POSITIVE_INFINITY) Float.fromBits((size and 0xFFFFFFFF).toInt()) else rawEndY

        // validate runs before LinearGradient is built. Its return value is only the receiver of
        // `run`, and the block does not use it.
        return GradientUtils.validate(colors, stops)
            .run {
                LinearGradient(
                    startX,
                    startY,
                    endX,
                    endY,
                    GradientUtils.toColorArray(colors),
                    GradientUtils.toStopArray(stops, colors),
                    PaddingModifiers.toAndroidTileMode(tileMode),
                )
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LinearGradientBrush) return false
        val otherShader = other
        if (colors != otherShader.colors) {
            return false
        }
        if (stops != otherShader.stops) {
            return false
        }
        // colors and stops are compared by list equality, so two null stops are equal. The packed
        // points are compared through Offset2.c.
        return Offset2.c(start, otherShader.start) &&
                Offset2.c(end, otherShader.end) &&
                tileMode == otherShader.tileMode
    }

    override fun hashCode(): Int {
        // The hash uses the same fields as equals, and null stops contribute 0.
        val colorHash = colors.hashCode() * 31
        val stopsHash = stops?.hashCode() ?: 0
        val result1 = (colorHash + stopsHash) * 31
        val result2 = ColorUtils.combineLongHash(result1, start, 31)
        val result3 = ColorUtils.combineLongHash(result2, end, 31)
        return result3 + tileMode.hashCode()
    }

    /**
     * start= and end= parts appear only when that point is finite, so the string never shows
     * infinite or NaN coordinates.
     */
    override fun toString(): String {
        // Only shown when both coordinates are finite
        val startStr = if (((((start and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L) {
            "start=${Offset2.i(start)}, "
        } else {
            ""
        }
        // The mask keeps each half's exponent field, and the xor makes a half zero only when its
        // exponent is all ones, meaning infinite or NaN. Subtracting 4294967297 takes one from
        // each half, so a zero half borrows and sets its sign bit. The result is zero after the
        // final mask only when both coordinates are finite.
        val endStr = if (((((end and 0x7f8000007f800000L) xor 0x7f8000007f800000L) - 4294967297L) and 0x8000000080000000UL.toLong()) == 0L) {
            "end=${Offset2.i(end)}, "
        } else {
            ""
        }
        // Example: with start x at +Infinity the output goes straight from the stops to end= and
        // then the tile mode name.
        return "LinearGradient(colors=$colors, stops=$stops, $startStr$endStr" +
                "tileMode=${TileModes.tileModeName(tileMode)}" +
                ")"
    }
}
