/*
 * Key that pairs a value with the KeyEquivalence that compares it, plus metadata, for use in
 * hash-based maps and sets.
 */
package a_plugin

internal class CompositeKey(
    val key: Any,
    val hasher: KeyEquivalence,
    val metadata: KeyMetadata
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompositeKey) return false
        // Keys with different hashers are never equal, so the value comparison always uses the
        // hasher the two keys share.
        return hasher == other.hasher &&
            hasher.equals(key, other.key) &&
            metadata == other.metadata
    }

    override fun hashCode(): Int {
        var result = hasher.hashCode()
        // The hash of the value comes from the hasher, so it agrees with the hasher-based check in
        // equals.
        result = 31 * result + hasher.hashCode(key)
        result = 31 * result + metadata.hashCode()
        return result
    }
}
