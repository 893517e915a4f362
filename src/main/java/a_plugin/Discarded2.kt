/*
 * A DecodeResult that carries a BackStackKey reason, with equality and hashing based only on that
 * reason.
 */
package a_plugin

public class Discarded2(
    public val reason: BackStackKey,
) : DecodeResult {
    /**
     * The same reference is equal at once; otherwise only another Discarded2 with an equal reason
     * matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is Discarded2) return false
            if (reason != other.reason) return false
            return true
        }

        return true
    }

    override fun hashCode(): Int = reason.hashCode()

    override fun toString(): String = "Discarded(reason=$reason)"
}
