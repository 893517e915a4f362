/*
 * Reports that restored navigation state had a different root key than the current one. It carries
 * no throwable, and two instances are equal when both keys match.
 */
package a_plugin

class RootMismatch(
    val currentRootKey: String,
    val restoredRootKey: String
) : NavigationStateDecodeFailure {
    override fun error(): Throwable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootMismatch) return false
        if (currentRootKey != other.currentRootKey) return false
        if (restoredRootKey != other.restoredRootKey) return false
        return true
    }

    override fun hashCode(): Int {
        var result = currentRootKey.hashCode()
        // Mixing with 31 makes order matter: swapping the current and restored keys usually gives
        // a different hash.
        result = 31 * result + restoredRootKey.hashCode()
        return result
    }

    override fun toString(): String =
        "RootMismatch(currentRootKey=$currentRootKey, restoredRootKey=$restoredRootKey)"
}
