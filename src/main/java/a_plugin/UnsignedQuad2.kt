/*
 * Holds four ULong values, with field-by-field equality and a hash that folds in each field with
 * multiplier 31.
 */
package a_plugin

class UnsignedQuad2(
    val first: ULong,
    val second: ULong,
    val third: ULong,
    val fourth: ULong
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnsignedQuad2) return false

        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields that hash to 1, 0, 0 and 0 give 31 cubed, which is 29791.
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        return result
    }
}
