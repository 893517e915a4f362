/*
 * Holds five ULongs with field-by-field equality and a hash built with the multiplier 31 from the
 * same fields, so equal quintets always hash alike.
 */
package a_plugin

class ULongQuintet(
    val first: ULong,
    val second: ULong,
    val third: ULong,
    val fourth: ULong,
    val fifth: ULong
) {
    /**
     * Compares the fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other !is ULongQuintet) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        if (third != other.third) {
            return false
        }
        if (fourth != other.fourth) {
            return false
        }
        if (fifth != other.fifth) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, all five fields set to 1 give 1, 32, 993, 30784 and then 954305; large
        // values wrap around in Int arithmetic.
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        result = 31 * result + fifth.hashCode()
        return result
    }
}
