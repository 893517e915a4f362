/*
 * Groups a context, overscroll config, color and shape, with the color and shape defaulting to
 * DefaultTokens values. equals and hashCode both use all four fields, so equal instances always
 * hash alike.
 */
package a_plugin

import android.content.Context

class EdgeEffectFactory(
    val context: Context,
    val overscrollConfig: LayoutDirectionHolder,
    val color: Color = DefaultTokens.defaultColor,
    val shape: OverscrollShape = DefaultTokens.defaultPadding
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Requires the exact same runtime class, not merely a compatible type.
        if (other == null || this::class.java != other::class.java) return false

        other as EdgeEffectFactory

        if (context != other.context) return false
        if (overscrollConfig != other.overscrollConfig) return false
        if (color != other.color) return false
        if (shape != other.shape) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + overscrollConfig.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }
}
