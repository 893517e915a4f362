/*
 * Stores Int keys and nullable values in parallel slot arrays, with one control byte per slot in
 * the metadata words deciding whether a slot is live, so keys are never erased. put, remove and
 * findOrAddIndex hash a key the same way: the low 7 bits go into the control byte and the rest
 * picks where probing starts. Eight control bytes are compared at a time with bit tricks, and
 * candidates are confirmed against keys. Inserts spend growthLeft; when none is left, the table
 * either compacts deleted slots in place or moves to a larger table through initCapacity.
 */
package a_plugin

/**
 * Open-addressing hash map from `Int` keys to values. Slots are tracked by one control byte
 * each, packed eight to a `Long` (0x80 empty, 0xFE deleted, else the low 7 hash bits).
 */
class IntObjectHashMap<V>(capacity: Int = 6) : IntObjectMap2<V>() {
    /**
     * Inserts into empty slots still allowed before compaction or growth; reusing a deleted slot
     * does not consume it.
     */
    var growthLeft: Int = 0

    init {
        if (capacity < 0) {
            CollectionErrors.throwIllegalArgument("Capacity must be a positive value.")
        }
        val capacityRounded = MapSizing.tableSizeFor(capacity)
        initCapacity(capacityRounded)
    }

    /**
     * Overwrites any value already stored for key; since null is stored too, remove returns null
     * both for a missing key and for a stored null.
     */
    fun put(key: Int, value: V?) {
        val index = findOrAddIndex(key)
        keys[index] = key
        values[index] = value
    }

    fun clear() {
        size = 0
        val md = metadata
        if (md !== MapSizing.EMPTY_METADATA) {
            // Resets every control word, then restores the sentinel that the fill overwrote; keys
            // keep their old contents because control bytes alone mark live slots.
            md.fill(-9187201950435737472)
            val current = metadata
            val mask = capacityMask
            val word = mask shr 3
            val sentinel = 255L shl ((mask and 7) shl 3)
            current[word] = (current[word] and sentinel.inv()) or sentinel
        }
        values.fill(null, 0, capacityMask)
        growthLeft = MapSizing.growthLimit(capacityMask) - size
    }

    fun remove(key: Int): V? {
        // Must match the hashing in findOrAddIndex: h2 is what the key's control byte holds and
        // hash ushr 7 picks the first slot probed.
        val mixed = key.hashCode() * -862048943
        val hash = mixed xor (mixed shl 16)
        val h2 = hash and 0x7f
        val mask = capacityMask
        var offset = (hash ushr 7) and mask
        var probeStep = 0

        while (true) {
            val ctrlWords = metadata
            val groupWord = offset shr 3
            // When offset is a multiple of 8, groupShift is 0 and a shift by 64 leaves a Long
            // unchanged on the JVM, so the sign mask from -groupShift zeroes that term; e.g.
            // offset 13 reads word 1 ushr 40, topped up by word 2 shl 24.
            val groupShift = (offset and 7) shl 3
            // Eight control bytes starting at offset
            val group = ((ctrlWords[groupWord + 1] shl (64 - groupShift)) and ((-groupShift.toLong()) shr 63)) or
                (ctrlWords[groupWord] ushr groupShift)
            // XOR with h2 copied into every byte turns matching bytes into zero, and the next line
            // flags those bytes by their high bit; the test can also flag a non-matching byte, so
            // each candidate is checked against keys.
            val matching = (h2 * 72340172838076673L) xor group
            var match = matching.inv() and (matching - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            var found = -1
            while (match != 0L) {
                // countTrailingZeroBits / 8 is the candidate's byte, i.e. its distance from
                // offset; clearing the lowest bit moves on to the next candidate.
                val i = ((match.countTrailingZeroBits() shr 3) + offset) and mask
                if (keys[i] == key) {
                    found = i
                    break
                }
                match = match and (match - 1L)
            }
            // Keep probing only while the group has no empty slot
            if (found < 0 && (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                // Steps grow by 8 each round: from offset 3 with capacity 63 the probed groups
                // start at 3, 11, 27, 51, 19.
                probeStep += 8
                offset = (offset + probeStep) and mask
                continue
            }
            return if (found >= 0) removeAt(found) else null
        }
    }

    /**
     * Expects a live slot. Marking it deleted (254) rather than empty keeps probe chains through
     * it intact; growthLeft is left unchanged.
     */
    fun removeAt(index: Int): V? {
        size--
        val md = metadata
        val mask = capacityMask
        val word = index shr 3
        val shift = (index and 7) shl 3
        val ctrl = (md[word] and (255L shl shift).inv()) or (254L shl shift)
        md[word] = ctrl
        // For index 0 to 6 this targets the trailing word and copies the first word there, keeping
        // the mirror in step (capacity 15, index 2: ((2 - 7) and 15) + 7 = 18, word 2); from index
        // 7 on it rewrites the same word.
        md[(((index - 7) and mask) + (mask and 7)) shr 3] = ctrl

        val v = values[index]
        values[index] = null
        @Suppress("UNCHECKED_CAST")
        return v as V?
    }

    /**
     * Returns key's slot, claiming one when the key is absent; the caller writes keys and values.
     */
    fun findOrAddIndex(key: Int): Int {
        val mixed = key.hashCode() * -862048943
        val h = mixed xor (mixed shl 16)
        val h1 = h ushr 7
        val h2 = h and 0x7f
        val mask = capacityMask
        var offset = h1 and mask
        var probeStep = 0

        while (true) {
            val ctrlWords = metadata
            val groupWord = offset shr 3
            val groupShift = (offset and 7) shl 3
            // Eight control bytes starting at offset
            val group = ((ctrlWords[groupWord + 1] shl (64 - groupShift)) and ((-groupShift.toLong()) shr 63)) or
                (ctrlWords[groupWord] ushr groupShift)
            val h2Long = h2.toLong()
            val matching = group xor (h2Long * 72340172838076673L)
            var match = matching.inv() and (matching - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
            while (match != 0L) {
                val i = (offset + (match.countTrailingZeroBits() shr 3)) and mask
                if (keys[i] == key) return i
                match = match and (match - 1L)
            }
            // Keeps only bytes equal to empty (0x80), because deleted 0xFE and sentinel 0xFF have
            // bit 1 set. An empty byte ends the search, since an insert would have used it before
            // probing further.
            if (((group.inv() shl 6) and group and -0x7f7f7f7f7f7f7f80L) != 0L) {
                var index = findInsertSlot(h1)
                // Filling a deleted slot needs no growth, so compaction or growth happens only
                // when growthLeft is 0 and the slot found is not deleted.
                if (growthLeft == 0 &&
                    ((metadata[index shr 3] shr ((index and 7) shl 3)) and 0xffL) != 254L
                ) {
                    // Compacts when capacity exceeds 8 and the table is at most 25/32 full; e.g.
                    // capacity 63 allows up to 49 entries (49 * 32 = 1568 <= 1575). ULong keeps
                    // the products from overflowing.
                    if (capacityMask > 8 &&
                        size.toULong() * 32UL <= capacityMask.toULong() * 25UL
                    ) {
                        // Clean up deleted slots in place instead of growing
                        val md = metadata
                        val capacity = capacityMask
                        val currentKeys = keys
                        val currentValues = values
                        val wordCount = (capacity + 7) shr 3
                        for (w in 0 until wordCount) {
                            // Per byte, live entries become 254 and bytes with the high bit set
                            // become 0x80, with no carry between bytes; afterwards 254 marks a
                            // live entry not yet placed.
                            val high = md[w] and -0x7f7f7f7f7f7f7f80L
                            md[w] = -0x101010101010102L and (high.inv() + (high ushr 7))
                        }
                        val lastIndex = md.lastIndex
                        val beforeLast = lastIndex - 1
                        // At these capacities the sentinel is the top byte of the second-to-last
                        // word, so it is set back to 255, and the mirror word is then recopied.
                        md[beforeLast] = (md[beforeLast] and 0xffffffffffffffL) or -0x100000000000000L
                        md[lastIndex] = md[0]
                        var i = 0
                        while (i != capacity) {
                            val word = i shr 3
                            val shift = (i and 7) shl 3
                            val ctrl = (md[word] shr shift) and 0xffL
                            if (ctrl == 128L || ctrl != 254L) {
                                i++
                                continue
                            }
                            val slotMixed = currentKeys[i].hashCode() * -862048943
                            val slotHash = slotMixed xor (slotMixed shl 16)
                            val slotH1 = slotHash ushr 7
                            val target = findInsertSlot(slotH1)
                            val probeStart = slotH1 and capacity
                            // A target in the same probe group as i, counted from the key's probe
                            // start, is no faster to reach, so the entry stays and gets its h2
                            // back; e.g. start 5, i 9 and target 6 give 4 / 8 = 0 and 1 / 8 = 0.
                            if (((target - probeStart) and capacity) / 8 == ((i - probeStart) and capacity) / 8) {
                                md[word] = ((slotHash and 0x7f).toLong() shl shift) or ((255L shl shift).inv() and md[word])
                                md[md.lastIndex] = (md[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                                i++
                                continue
                            }
                            val targetWord = target shr 3
                            val targetCtrlWord = md[targetWord]
                            val targetShift = (target and 7) shl 3
                            if (((targetCtrlWord shr targetShift) and 0xffL) == 128L) {
                                md[targetWord] = ((255L shl targetShift).inv() and targetCtrlWord) or
                                    ((slotHash and 0x7f).toLong() shl targetShift)
                                md[word] = (md[word] and (255L shl shift).inv()) or (128L shl shift)
                                currentKeys[target] = currentKeys[i]
                                currentKeys[i] = 0
                                currentValues[target] = currentValues[i]
                                currentValues[i] = null
                            } else {
                                // The target holds another unplaced entry: the two swap, and i--
                                // makes the loop revisit i so the entry moved there gets placed.
                                md[targetWord] = ((slotHash and 0x7f).toLong() shl targetShift) or
                                    ((255L shl targetShift).inv() and targetCtrlWord)
                                val swappedKey = currentKeys[target]
                                currentKeys[target] = currentKeys[i]
                                currentKeys[i] = swappedKey
                                val swappedValue = currentValues[target]
                                currentValues[target] = currentValues[i]
                                currentValues[i] = swappedValue
                                i--
                            }
                            md[md.lastIndex] = (md[0] and 0xffffffffffffffL) or Long.MIN_VALUE
                            i++
                        }
                        growthLeft = MapSizing.growthLimit(capacityMask) - size
                    } else {
                        // initCapacity replaces the arrays before the old ones are walked, so
                        // findInsertSlot below probes the new table; live entries (control byte
                        // below 128) are reinserted by hash.
                        val newCapacity = MapSizing.grownCapacity(capacityMask)
                        val oldMetadata = metadata
                        val oldKeys = keys
                        val oldValues = values
                        val oldCapacity = capacityMask
                        initCapacity(newCapacity)
                        val newMetadata = metadata
                        val newKeys = keys
                        val newValues = values
                        val newMask = capacityMask
                        for (i in 0 until oldCapacity) {
                            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 128L) {
                                val oldKey = oldKeys[i]
                                val keyMixed = oldKey.hashCode() * -862048943
                                val keyHash = keyMixed xor (keyMixed shl 16)
                                val target = findInsertSlot(keyHash ushr 7)
                                val targetWord = target shr 3
                                val targetShift = (target and 7) shl 3
                                val ctrlWord = (newMetadata[targetWord] and (255L shl targetShift).inv()) or
                                    ((keyHash and 0x7f).toLong() shl targetShift)
                                newMetadata[targetWord] = ctrlWord
                                newMetadata[(((target - 7) and newMask) + (newMask and 7)) shr 3] = ctrlWord
                                newKeys[target] = oldKey
                                newValues[target] = oldValues[i]
                            }
                        }
                    }
                    index = findInsertSlot(h1)
                }
                size++
                val left = growthLeft
                val current = metadata
                val word = index shr 3
                val ctrlWord = current[word]
                val shift = (index and 7) shl 3
                // growthLeft drops only when an empty slot is filled.
                growthLeft = left - if (((ctrlWord shr shift) and 0xffL) == 128L) 1 else 0
                val capacityMaskLocal = capacityMask
                val ctrl = (ctrlWord and (255L shl shift).inv()) or (h2Long shl shift)
                current[word] = ctrl
                current[(((index - 7) and capacityMaskLocal) + (capacityMaskLocal and 7)) shr 3] = ctrl
                return index
            }
            probeStep += 8
            offset = (offset + probeStep) and mask
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe path. inv() shl 7 keeps bytes whose
     * high bit is set and bit 0 is clear, which holds for 0x80 and 0xFE but not for the 0xFF
     * sentinel. The loop ends only if such a slot exists.
     */
    fun findInsertSlot(hash: Int): Int {
        val mask = capacityMask
        var index = hash and mask
        var probeStep = 0
        while (true) {
            val md = metadata
            val word = index shr 3
            val shift = (index and 7) shl 3
            val group = ((md[word + 1] shl (64 - shift)) and ((-shift.toLong()) shr 63)) or (md[word] ushr shift)
            val availableMatch = group and (group.inv() shl 7) and -0x7f7f7f7f7f7f7f80L
            if (availableMatch != 0L) return (index + (availableMatch.countTrailingZeroBits() shr 3)) and mask
            probeStep += 8
            index = (index + probeStep) and mask
        }
    }

    fun initCapacity(capacity: Int) {
        // Rounds up to 2^k - 1, at least 7, which serves as both slot count and index mask: 6
        // gives 7, 8 gives 15, and 0 gives an empty table.
        val newCapacity = if (capacity > 0) kotlin.math.max(7, -1 ushr capacity.countLeadingZeroBits()) else 0
        capacityMask = newCapacity
        val md = if (newCapacity == 0) {
            MapSizing.EMPTY_METADATA
        } else {
            // One byte per slot plus the sentinel and the mirror, rounded to whole words: capacity
            // 7 needs 2 words and 15 needs 3.
            val wordCount = ((newCapacity + 15) and 7.inv()) shr 3
            LongArray(wordCount).also { it.fill(-9187201950435737472) }
        }
        metadata = md
        // Mark the sentinel control byte at the end of the table.
        val word = newCapacity shr 3
        val sentinel = 255L shl ((newCapacity and 7) shl 3)
        md[word] = (md[word] and sentinel.inv()) or sentinel
        growthLeft = MapSizing.growthLimit(capacityMask) - size
        keys = IntArray(newCapacity)
        values = arrayOfNulls(newCapacity)
    }
}
