package a_plugin

sealed class IntObjectMap2 {

    /**
     * Control bytes of the table, read eight slots at a time.
     * A byte below `0x80` marks a slot that holds an entry.
     */
    var metadata = HashTableDefaults.emptyMetadata

    /**
     * The table storing the keys.
     */
    var keys = IntMapDefaults.emptyKeys

    /**
     * The table storing the values.
     */
    var values = SharedDefaults.emptyObjects

    /**
     * Mask applied to probe offsets.
     */
    var capacityMask: Int = 0

    /**
     * Number of entries in the map.
     */
    var size: Int = 0

    operator fun get(key: Int): Any? {
        val index = findKeyIndex(key)
        return if (index >= 0) values[index] else null
    }

    fun containsKey(key: Int): Boolean {
        return findKeyIndex(key) >= 0
    }

    /**
     * Returns location of [key] in [keys] or -1 if not found.
     */
    private fun findKeyIndex(key: Int): Int {
        // The multiply and xor-shift spread the key's bits. The low 7 bits go into the control
        // byte, and the rest choose the first probe slot.
        var hash = key.hashCode() * -862048943
        hash = hash xor (hash shl 16)

        // low 7 bits of the hash are stored in the control byte
        val hash7 = hash and 0x7F

        val mask = capacityMask
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0

        while (true) {
            // load eight control bytes starting at probeOffset
            val group = probeOffset shr 3
            // This is the bit offset of probeOffset inside its 64-bit word. For example,
            // probeOffset 11 gives group 1 and shift 24.
            val shift = (probeOffset and 7) shl 3
            val low = metadata[group] ushr shift
            // The next word fills the upper bytes. When shift is 0, the mask is 0, because shl 64
            // acts as shl 0. metadata must hold one word beyond the last group.
            val slots = ((metadata[group + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or low

            val matches = (hash7 * 0x0101010101010101L) xor slots
            // Bytes that equal hash7 become 0, and this sets the high bit of each zero byte. It
            // can flag a few non-matching bytes, which is why keys are compared below.
            var candidates = matches.inv() and (matches - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
            while (candidates != 0L) {
                // Trailing zeros divided by 8 give the byte position within the group. Adding it
                // to probeOffset and masking wraps it to a slot index.
                val index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return index
                }
                // Clears the lowest set bit to move on to the next candidate.
                candidates = candidates and (candidates - 1L)
            }
            // an empty slot in the group ends the search
            if ((slots and (slots.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) return -1
            // next probe
            probeIndex += 8
            // The step grows by 8 on each probe: 8, then 16, then 24, and so on.
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntObjectMap2) return false
        if (other.size != size) return false
        val lkeys = keys
        val lvalues = values

        forEachIndex { index ->
            val key = lkeys[index]
            val value = lvalues[index]
            if (value == null) {
                // A null value must be told apart from a missing key. other[key] returns null in
                // both cases.
                if (other[key] != null || !other.containsKey(key)) {
                    return false // Missing key in the other map.
                }
            } else {
                if (value != other[key]) {
                    return false // Key/value mismatch.
                }
            }
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        val lkeys = keys
        val lvalues = values
        forEachIndex { index ->
            val key = lkeys[index]
            val value = lvalues[index]
            // A sum of key-xor-value hashes does not depend on slot order, so equal maps hash
            // equally. A null value hashes to 0.
            result += key.hashCode() xor value.hashCode()
        }
        return result
    }

    override fun toString(): String {
        if (size == 0) return "{}"
        val s = StringBuilder()
        s.append('{')
        var printed = 0
        val lkeys = keys
        val lvalues = values
        forEachIndex { index ->
            val key = lkeys[index]

            var value: Any? = lvalues[index]
            // A map that contains itself prints "(this)" instead of recursing forever.
            if (value === this) value = "(this)"

            s.append(key)
            s.append('=').append(value)
            printed++

            if (printed < size) s.append(',').append(' ')
        }
        s.append('}')
        return s.toString()
    }

    /**
     * Invokes [block] for each slot index that holds an entry.
     * @param block Takes the index being iterated.
     */
    private inline fun forEachIndex(block: (index: Int) -> Unit) {
        val m = metadata
        val lastIndex = m.size - 2
        for (i in 0..lastIndex) {
            var slot = m[i]
            // skip groups without any full slot
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Words before lastIndex scan 8 bytes. The word at lastIndex scans 7, because ((i
                // - lastIndex).inv() ushr 31) is 1 only when i equals lastIndex.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if ((slot and 0xFFL) < 0x80L) {
                        block((i shl 3) + j)
                    }
                    // shift by 8 to move the next control byte to the end
                    slot = slot shr 8
                }
                // Only the word at lastIndex has a bitCount below 8, so iteration stops after it.
                if (bitCount != 8) return
            }
        }
    }
}
