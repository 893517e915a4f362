/*
 * ColorPalette holds sixteen colors and gives the class value equality over all of them. equals
 * and hashCode read the same sixteen fields, so two palettes that compare equal also produce the
 * same hash and can be used as map keys or set members.
 */
package a_plugin

import androidx.compose.ui.graphics.Color

class ColorPalette(
    val color01: Color,
    val color02: Color,
    val color03: Color,
    val color04: Color,
    val color05: Color,
    val color06: Color,
    val color07: Color,
    val color08: Color,
    val color09: Color,
    val color10: Color,
    val color11: Color,
    val color12: Color,
    val color13: Color,
    val color14: Color,
    val color15: Color,
    val color16: Color,
) {
    /**
     * Equal only to another ColorPalette whose sixteen colors all match pairwise, compared in
     * order and stopping at the first mismatch; the identity check returns early for the same
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ColorPalette) return false
        if (color01 != other.color01) return false
        if (color02 != other.color02) return false
        if (color03 != other.color03) return false
        if (color04 != other.color04) return false
        if (color05 != other.color05) return false
        if (color06 != other.color06) return false
        if (color07 != other.color07) return false
        if (color08 != other.color08) return false
        if (color09 != other.color09) return false
        if (color10 != other.color10) return false
        if (color11 != other.color11) return false
        if (color12 != other.color12) return false
        if (color13 != other.color13) return false
        if (color14 != other.color14) return false
        if (color15 != other.color15) return false
        if (color16 != other.color16) return false
        return true
    }

    /**
     * Folds the sixteen color hashes in order as result = 31 * result + next, so after two fields
     * the value is 31 * h1 + h2; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = color01.hashCode()
        result = 31 * result + color02.hashCode()
        result = 31 * result + color03.hashCode()
        result = 31 * result + color04.hashCode()
        result = 31 * result + color05.hashCode()
        result = 31 * result + color06.hashCode()
        result = 31 * result + color07.hashCode()
        result = 31 * result + color08.hashCode()
        result = 31 * result + color09.hashCode()
        result = 31 * result + color10.hashCode()
        result = 31 * result + color11.hashCode()
        result = 31 * result + color12.hashCode()
        result = 31 * result + color13.hashCode()
        result = 31 * result + color14.hashCode()
        result = 31 * result + color15.hashCode()
        result = 31 * result + color16.hashCode()
        return result
    }
}
