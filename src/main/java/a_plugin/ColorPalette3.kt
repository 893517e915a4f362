/*
 * Holds 21 unsigned 64-bit colour values as a ThemePalette and gives the class value semantics.
 * Two palettes are equal only when they have the same runtime class and all 21 colours match
 * pairwise. The hash folds every colour in a fixed order, so equal palettes always hash alike.
 */
package a_plugin

/**
 * Set of 21 colour values, compared and hashed by value.
 * */
class ColorPalette3(
    val color1: ULong,
    val color2: ULong,
    val color3: ULong,
    val color4: ULong,
    val color5: ULong,
    val color6: ULong,
    val color7: ULong,
    val color8: ULong,
    val color9: ULong,
    val color10: ULong,
    val color11: ULong,
    val color12: ULong,
    val color13: ULong,
    val color14: ULong,
    val color15: ULong,
    val color16: ULong,
    val color17: ULong,
    val color18: ULong,
    val color19: ULong,
    val color20: ULong,
    val color21: ULong,
) : ThemePalette {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or an object of any other runtime class is unequal, and this check is what makes
        // the cast below succeed.
        if (other == null || javaClass != other.javaClass) return false
        other as ColorPalette3
        // Fields are compared in declaration order and the first mismatch returns false; a colour
        // added to the constructor has to be added here and in hashCode to keep the two
        // consistent.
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
        if (color13 != other.color13) return false
        if (color14 != other.color14) return false
        if (color15 != other.color15) return false
        if (color16 != other.color16) return false
        if (color17 != other.color17) return false
        if (color18 != other.color18) return false
        if (color19 != other.color19) return false
        if (color20 != other.color20) return false
        if (color21 != other.color21) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next colour's hash, so
        // swapping two colours usually changes the result and Int overflow simply wraps; e.g. if
        // color1 and color2 hash to 1 and 2, the value after two steps is 31 * 1 + 2 = 33.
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
        result = 31 * result + color13.hashCode()
        result = 31 * result + color14.hashCode()
        result = 31 * result + color15.hashCode()
        result = 31 * result + color16.hashCode()
        result = 31 * result + color17.hashCode()
        result = 31 * result + color18.hashCode()
        result = 31 * result + color19.hashCode()
        result = 31 * result + color20.hashCode()
        result = 31 * result + color21.hashCode()
        return result
    }
}
