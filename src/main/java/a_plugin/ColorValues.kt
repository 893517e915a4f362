/*
 * Holds four theme colors compared by value. copy takes every color explicitly and replaces a
 * stored color only when the given one is not Color.Unspecified, so passing Unspecified keeps the
 * current color. equals and hashCode are overridden together and use all four colors in the same
 * order.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

class ColorValues(
    val primaryColor: Color,
    val secondaryColor: Color,
    val tertiaryColor: Color,
    val surfaceColor: Color,
) {
    fun copy(
        primary: Color,
        secondary: Color,
        tertiary: Color,
        surface: Color,
    ) = ColorValues(
        primaryColor = if (primary != Color.Unspecified) primary else primaryColor,
        secondaryColor = if (secondary != Color.Unspecified) secondary else secondaryColor,
        tertiaryColor = if (tertiary != Color.Unspecified) tertiary else tertiaryColor,
        surfaceColor = if (surface != Color.Unspecified) surface else surfaceColor,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other !is ColorValues) return false

        if (primaryColor != other.primaryColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (tertiaryColor != other.tertiaryColor) return false
        if (surfaceColor != other.surfaceColor) return false
        return true
    }

    /**
     * Each earlier result is multiplied by 31 before the next color's hash is added, so the same
     * colors in different roles usually hash differently.
     */
    override fun hashCode(): Int {
        var result = primaryColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + tertiaryColor.hashCode()
        result = 31 * result + surfaceColor.hashCode()
        return result
    }
}
