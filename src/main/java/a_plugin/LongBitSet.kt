package a_plugin

/**
 * Holds a LongArray in which only the first size entries count as content. Equality, hashing and
 * toString look only at that prefix and ignore spare capacity.
 */
sealed class LongBitSet(bits: Int) {
    // Storage for [bits] values; a shared empty array when none are requested
    @JvmField @kotlin.PublishedApi internal var words: LongArray = if (bits == 0) EmptyLongArray else LongArray(bits)
    @JvmField @kotlin.PublishedApi internal var size: Int = 0

    override fun equals(other: Any?): Boolean {
        if (other !is LongBitSet) return false
        if (other.size != this.size) return false

        val w0 = this.words
        val w1 = other.words

        for (i in 0 until size) {
            if (w0[i] != w1[i]) return false
        }

        return true
    }

    override fun hashCode(): Int {
        val words = words
        // Each word's hash is multiplied by 31 with no weight for its position, so words [1, 2]
        // hash to 31 + 62 = 93, the same as [2, 1].
        return (0 until size).fold(0) { acc, i -> acc + words[i].hashCode() * 31 }
    }

    override fun toString(): String {
        return this.words.take(size)
            .joinToString(separator = ", ", prefix = "[", postfix = "]")
    }
}
