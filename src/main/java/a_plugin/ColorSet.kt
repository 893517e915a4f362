/*
 * Seven ULong colors with value equality: two sets are equal exactly when all seven colors match.
 */
package a_plugin

class ColorSet(
    val color1: ULong,
    val color2: ULong,
    val color3: ULong,
    val color4: ULong,
    val color5: ULong,
    val color6: ULong,
    val color7: ULong
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ColorSet) return false
        // Fields are compared in the order 1, 4, 2, 5, 3, 6, 7; the order only decides which
        // mismatch returns false first.
        if (color1 != other.color1) return false
        if (color4 != other.color4) return false
        if (color2 != other.color2) return false
        if (color5 != other.color5) return false
        if (color3 != other.color3) return false
        if (color6 != other.color6) return false
        if (color7 != other.color7) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields in the same order as equals, multiplying by 31, so equal sets
        // always get equal hash codes.
        var result = color1.hashCode()
        result = 31 * result + color4.hashCode()
        result = 31 * result + color2.hashCode()
        result = 31 * result + color5.hashCode()
        result = 31 * result + color3.hashCode()
        result = 31 * result + color6.hashCode()
        return 31 * result + color7.hashCode()
    }
}
