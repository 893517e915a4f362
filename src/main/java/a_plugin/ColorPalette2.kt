/*
 * Holds twelve colors as an immutable value and gives it structural equality. Two palettes are
 * equal only when every color matches in the same position, and the hash is built from the same
 * twelve fields so it agrees with equals. The companion maps a performance mode to the ripple
 * effects to use in composition.
 */
package a_plugin

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ColorPalette2(
    val color1: Color,
    val color2: Color,
    val color3: Color,
    val color4: Color,
    val color5: Color,
    val color6: Color,
    val color7: Color,
    val color8: Color,
    val color9: Color,
    val color10: Color,
    val color11: Color,
    val color12: Color
) {
    /**
     * Fields are compared in order, and the method returns at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorPalette2) return false
        if (color1 != other.color1) return false
        if (color2 != other.color2) return false
        if (color3 != other.color3) return false
        if (color4 != other.color4) return false
        if (color5 != other.color5) return false
        if (color6 != other.color6) return false
        if (color7 != other.color7) return false
        if (color8 != other.color8) return false
        if (color9 != other.color9) return false
        if (color10 != other.color10) return false
        if (color11 != other.color11) return false
        if (color12 != other.color12) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold. Each step multiplies the running value by 31 and adds
        // the next color's hash, wrapping on overflow, so the position of each color affects the
        // result.
        var result = color1.hashCode()
        result = 31 * result + color2.hashCode()
        result = 31 * result + color3.hashCode()
        result = 31 * result + color4.hashCode()
        result = 31 * result + color5.hashCode()
        result = 31 * result + color6.hashCode()
        result = 31 * result + color7.hashCode()
        result = 31 * result + color8.hashCode()
        result = 31 * result + color9.hashCode()
        result = 31 * result + color10.hashCode()
        result = 31 * result + color11.hashCode()
        result = 31 * result + color12.hashCode()
        return result
    }

    companion object {

        @Composable
        fun effectsFor(performanceMode: PerformanceMode): RippleEffects {
            // Only PerformanceMode.Off selects the fast effects; every other mode falls through to
            // the default effects.
            if (performanceMode == PerformanceMode.Off) {
                return DateFormatter2.getColorForRole(EffectMode.FastEffects)
            }

            return DateFormatter2.getColorForRole(EffectMode.DefaultEffects)
        }
    }
}
