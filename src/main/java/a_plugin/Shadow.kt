package a_plugin

import androidx.compose.ui.graphics.Color

/**
 * Holds the style of a shadow.
 *
 * @param color The particular color of a shadow.
 * @param offset The offset of a shadow.
 * @param blurRadius How much the shadow should be blurred.
 */
public class Shadow(
    public val color: Color = Builders.color(0xFF000000),
    public val offset: OffsetValue = OffsetValue.Zero,
    public val blurRadius: Float = 0f,
) {
    /**
     * Two shadows are equal only when color, offset and blurRadius all match. blurRadius uses
     * floating-point comparison.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shadow) return false

        if (color != other.color) return false
        if (offset != other.offset) return false
        if (blurRadius != other.blurRadius) return false

        return true
    }

    /**
     * Combines the three fields compared by equals, in the same order, with multiplier 31.
     */
    public override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + offset.hashCode()
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    public override fun toString(): String {
        return "Shadow(color=$color, offset=$offset, blurRadius=$blurRadius)"
    }

    public companion object {
        /** A shadow with all default values. */
        public val DEFAULT: Shadow = Shadow()
    }
}
