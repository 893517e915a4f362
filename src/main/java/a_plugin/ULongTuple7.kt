/*
 * Holds seven unsigned 64-bit lanes with value equality, comparing and hashing them in the
 * interleaved order 1, 4, 2, 5, 3, 6, 7.
 */
package a_plugin

class ULongTuple7(val lane1: ULong, val lane2: ULong, val lane3: ULong, val lane4: ULong, val lane5: ULong, val lane6: ULong, val lane7: ULong) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ULongTuple7) return false
        // && stops at the first differing lane; lane order never changes the result.
        return lane1 == other.lane1 && lane4 == other.lane4 && lane2 == other.lane2 && lane5 == other.lane5 && lane3 == other.lane3 && lane6 == other.lane6 && lane7 == other.lane7
    }

    override fun hashCode(): Int {
        // Same lane order as equals()
        var result = lane1.hashCode()
        // Each step multiplies by 31 and adds the next lane, and Int overflow wraps silently.
        result = 31 * result + lane4.hashCode()
        result = 31 * result + lane2.hashCode()
        result = 31 * result + lane5.hashCode()
        result = 31 * result + lane3.hashCode()
        result = 31 * result + lane6.hashCode()
        return 31 * result + lane7.hashCode()
    }
}
