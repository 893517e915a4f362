package a_plugin

import kotlin.ULong

/**
 * [UnsignedQuad] holds four unsigned long values.
 *
 * @param first - Value of the first channel.
 * @param second - Value of the second channel.
 * @param third - Value of the third channel.
 * @param fourth - Value of the fourth channel.
 */
class UnsignedQuad(
    val first: ULong, val second: ULong, val third: ULong, val fourth: ULong
) {
    /**
     * Channels compare by position, so the same values in another order are unequal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        if (other !is UnsignedQuad) return false
        if (first != other.first) return false
        if (second != other.second) return false
        if (third != other.third) return false
        if (fourth != other.fourth) return false
        return true
    }

    /**
     * The hash depends on order. first=1 with the rest 0 gives 29791, while second=1 with the rest
     * 0 gives 961.
     */
    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 31 * result + third.hashCode()
        result = 31 * result + fourth.hashCode()
        return result
    }
}
