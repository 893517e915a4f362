/*
 * Holds up to four optional tokens. Equality compares all four in order, and the hash is built
 * from the same four.
 */
package a_plugin

class TokenHolder(
    val first: TokenValue? = null,
    val second: TokenValue? = null,
    val third: TokenValue? = null,
    val fourth: TokenValue? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && other is TokenHolder) {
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
            return true
        }
        return false
    }

    /**
     * A null token counts as 0, and each step multiplies by 31. For example, hashes 1, 2, 3 and 4
     * give ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = (first?.hashCode() ?: 0) * 31
        result = (result + (second?.hashCode() ?: 0)) * 31
        result = (result + (third?.hashCode() ?: 0)) * 31
        return result + (fourth?.hashCode() ?: 0)
    }
}
