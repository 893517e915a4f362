/*
 * Keeps a hash map in flat arrays: keys and values share slot indices, and control packs one byte
 * per slot, eight to a Long, where a byte below 0x80 marks an occupied slot and holds the low
 * seven bits of its key's hash. Lookups probe eight-slot groups, comparing all eight tags at once
 * before comparing keys; get, containsKey and contains go through that probe. containsValue,
 * equals, hashCode and toString instead walk the control words in slot order. The code here only
 * reads the public fields.
 */
package a_plugin

public sealed class ScatterMap<K, V> {
    @JvmField
    public var size: Int = 0
    @JvmField
    public var mask: Int = 0
    @JvmField
    public var control: LongArray = EmptyGroup
    @JvmField
    public var keys: Array<Any?> = EmptyObjectArray
    @JvmField
    public var values: Array<Any?> = EmptyObjectArray

    /**
     * Returns null both for a missing key and for a key stored with a null value; containsKey
     * tells the two apart.
     */
    public operator fun get(key: K?): V? {
        val index = findKeyIndex(key)
        @Suppress("UNCHECKED_CAST")
        return if (index >= 0) values[index] as V? else null
    }

    public fun containsKey(key: K?): Boolean = findKeyIndex(key) >= 0

    public operator fun contains(key: K?): Boolean = findKeyIndex(key) >= 0

    public fun containsValue(value: V?): Boolean {
        forEachIndexed { i -> if (value == values[i]) return true
        }
        return false
    }

    public fun isEmpty() = size == 0

    public fun isNotEmpty() = size != 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true

        if (other !is ScatterMap<*, *>) return false

        if (other.size != size) return false

        @Suppress("UNCHECKED_CAST")
        val otherMap = other as ScatterMap<Any?, Any?>

        forEachIndexed { i ->
            val key = keys[i]
            val value = values[i]
            // a null value only matches a key that the other map holds with a null value
            if (value == null) {
                if (otherMap[key] != null || !otherMap.contains(key)) return false
            } else if (value != otherMap[key]) {
                return false
            }
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = 0
        // Each entry adds key hash xor value hash, with null hashing to 0, so the total does not
        // depend on slot order.
        forEachIndexed { i -> hash += keys[i].hashCode() xor values[i].hashCode() }
        return hash
    }

    override fun toString(): String {
        if (isEmpty()) return "{}"
        val s = StringBuilder().append('{')
        var index = 0
        forEachIndexed { i ->
            s.append(if (keys[i] === this) "(this)" else keys[i].toString())
            s.append('=')
            s.append(if (values[i] === this) "(this)" else values[i].toString())
            if (++index < size) {
                s.append(',')
                s.append(' ')
            }
        }
        s.append('}')
        return s.toString()
    }

    // Probes the control groups for the slot holding the key; -1 when it is absent
    @Suppress("NOTHING_TO_INLINE")
    private inline fun findKeyIndex(key: K?): Int {
        // For a null key hashCode is 0, so the hash is 0, the tag is 0 and probing starts at
        // offset 0.
        val keyHash = key.hashCode() * -862048943
        val hash = keyHash xor (keyHash shl 16)
        val hash2 = hash and 0x7f
        val mask = this.mask
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val control = this.control
            val slotIndex = probeOffset shr 3
            val bitOffset = (probeOffset and 7) shl 3
            // Reads eight bytes from any offset: for probeOffset 13, slotIndex is 1 and bitOffset
            // 40, giving control[1] ushr 40 joined with control[2] shl 24. The last term is all
            // ones when bitOffset is above 0 and zero at 0, where shl 64 would shift by 0 and
            // merge the whole next word.
            val group = (control[slotIndex] ushr bitOffset) or
                ((control[slotIndex + 1] shl (64 - bitOffset)) and (-bitOffset.toLong() shr 63))
            val matchBits = (hash2 * 0x0101010101010101L) xor group
            // Bytes equal to hash2 become zero, and this zero-byte test sets their top bit; a byte
            // can be flagged falsely, which the key comparison filters out.
            var matches = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (matches != 0L) {
                val index = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) return index
                matches = matches and (matches - 1L)
            }
            // a group with an empty slot ends the probe sequence
            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return -1
            // The step grows by 8 each round, so offsets advance by 8, 16, 24 and so on.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    // Calls the block with the index of every occupied slot
    private inline fun forEachIndexed(block: (index: Int) -> Unit) {
        val control = this.control
        val lastIndex = control.size - 2
        for (i in 0..lastIndex) {
            // The skip test treats a byte as free when its top bit is set and its lowest bit
            // clear.
            var slot = control[i]
            // skip groups without any occupied slot
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // bitCount is 8 except when i equals lastIndex, where (0).inv() ushr 31 is 1,
                // giving 7 and ending the walk; the final control word is never read.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xffL) < 0x80L) block((i shl 3) + j)
                    slot = slot shr 8
                }
                if (bitCount != 8) return
            }
        }
    }
}
