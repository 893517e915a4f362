package a_plugin

sealed class LookupKey(
    val key: String,
    val tags: Set<String>
) {

    // Equality and hashing depend on the key only; tags are ignored.
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass never equals another subclass, even with the same key.
        if (other == null || this::class != other::class) return false

        other as LookupKey

        return key == other.key
    }

    final override fun hashCode(): Int {
        return key.hashCode()
    }
}
