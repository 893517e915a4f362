/*
 * Wraps a platform BlendModeColorFilter built from a color and a blend mode. It keeps both values
 * so that equality, hashing and the text form depend only on them, not on the wrapped filter
 * instance.
 */
package a_plugin

import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter

internal class BlendColorFilter(
    private val color: Color,
    private val blendMode: BlendModeNames,
    filter: ColorFilter,
) : ColorFilterWrapper(filter) {

    /**
     * This is the usual entry point. It converts the color to ARGB and the mode to a platform
     * BlendMode to build the wrapped filter.
     */
    constructor(color: Color, blendMode: BlendModeNames) :
        this(color, blendMode, BlendModeColorFilter(color.toArgb(), blendMode.toBlendMode()))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlendColorFilter) return false

        if (color != other.color) return false
        if (blendMode != other.blendMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + blendMode.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("BlendModeColorFilter(color=")
        BodyTypeSetter.appendULong(color, ", blendMode=", builder)
        // The mode is printed by its name, giving text of the form BlendModeColorFilter(color=...,
        // blendMode=...).
        return builder.append(BlendModeNames.nameOf(blendMode)).append(')').toString()
    }
}
