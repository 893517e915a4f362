/*
 * Wraps one specified Compose Color as a StyleValue. Alpha and color come from that color, and
 * there is never a shader. Equality and hashing use only the color.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

internal class ColorStyleValue(val value: Color) : StyleValue {
    init {
        // Construction throws IllegalArgumentException for Color.Unspecified.
        require(value != Color.Unspecified) {
            "ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead."
        }
    }

    override val alpha: Float
        get() = value.alpha

    override val color: Color
        get() = value

    override val shader: Painter?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorStyleValue) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "ColorStyle(value=$value)"
    }
}
