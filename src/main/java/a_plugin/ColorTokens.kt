/*
 * Holds seven Compose colors and gives them value equality.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

class ColorTokens(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val surface: Color,
    val background: Color,
    val error: Color,
    val onPrimary: Color
) {
    /**
     * Equal only to another ColorTokens whose seven colors all match; the order of checks differs
     * from the constructor but covers the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ColorTokens &&
            primary == other.primary &&
            surface == other.surface &&
            secondary == other.secondary &&
            background == other.background &&
            tertiary == other.tertiary &&
            error == other.error &&
            onPrimary == other.onPrimary
    }

    /**
     * Folds the same seven hashes with the usual multiply-by-31 step, in the order equals checks
     * them, so equal tokens hash alike.
     */
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + onPrimary.hashCode()
        return result
    }
}
