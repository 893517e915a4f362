/*
 * Base of a float list backed by a FloatArray whose length may exceed size; only the first size
 * slots count as contents in get, equals, hashCode and toString.
 */
package a_plugin

sealed class FloatList(initialCapacity: Int)
{
    @JvmField
    var size: Int = 0

    @JvmField
    var data: FloatArray = when(initialCapacity) {
        // A capacity of 0 shares FloatArrays.EMPTY instead of allocating.
        0 -> FloatArrays.EMPTY
        else -> FloatArray(initialCapacity)
    }

    /**
     * Returns the float at [index]; fails if [index] is not in the range `0..<[size]`.
     */
    operator fun get(index: Int): Float {
        // Checks against size, not data.size, so slots past size are never read.
        if (index !in 0 until size) {
            Failures.throwIndexError("Index must be between 0 and size")
        }
        return data[index]
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FloatList) {
            return false
        }
        val size = this.size
        if (size != other.size) {
            return false
        }
        val a = this.data
        val b = other.data
        // Sizes already match, so only the used prefix of each array is compared.
        for (index in 0 until size) {
            if (a[index] != b[index]) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val a = this.data
        val size = this.size
        var hash = 0
        for (i in 0 until size) {
            // Each element hash is multiplied by 31 and summed; for example [1f, 2f] and [2f, 1f]
            // hash the same.
            hash += (a[i].hashCode()) * 31
        }
        return hash
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("[")
            for (i in 0 until size) {
                if (i == -1) {
                    append("...")
                    break
                }
                if (i != 0) append(", ")
                append(data[i])
            }
            append("]")
        }.toString()
    }
}
