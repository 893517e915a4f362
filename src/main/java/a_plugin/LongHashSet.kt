package a_plugin

/**
 * Base of an open-addressing hash set of longs.
 *
 * Metadata is kept one byte per slot in [metadata]: a slot holds an element when the high bit of
 * its byte is clear, and the 7 low-order bits then store part of the element's hash (H2). Groups
 * of 8 metadata bytes are matched at once with a SWAR approach while probing, and the probe
 * distance grows by 8 on every step.
 */
sealed class LongHashSet {
    @JvmField
    var capacity: Int = 0

    @JvmField
    var size: Int = 0

    @JvmField
    var metadata: LongArray = ScatterGroups.EMPTY_METADATA

    @JvmField
    var elements: LongArray = LongSetStorage.EMPTY_ELEMENTS

    /**
     * @return `true` if the value exists in the set.
     */
    operator fun contains(element: Long): Boolean {
        // Scrambles the hash so that both the 7 H2 bits and the probe offset bits depend on the
        // element.
        val hash = element.hashCode() * -862048943
        val spread = hash xor (hash shl 16)

        // H2 is the 7 low order bits
        val h2 = spread and 0x7F

        // capacity is a power of 2 minus 1, hence it serves as the probe mask
        val probeMask = capacity
        var probeOffset = (spread ushr 7) and probeMask
        var probeIndex = 0

        while (true) {
            val metadata = this.metadata

            // load 8 bytes of metadata starting at the probe offset
            val slotIndex = probeOffset shr 3
            // This is the bit position of the probe byte inside its long. probeOffset 13 reads
            // long 1 from bit 40.
            val slotOffset = (probeOffset and 7) shl 3
            val low = metadata[slotIndex] ushr slotOffset
            // The upper bytes come from the next long, so metadata needs one long past the last
            // group. The mask zeroes this part when slotOffset is 0, because shl 64 would shift by
            // 0.
            val group = ((metadata[slotIndex + 1] shl (64 - slotOffset)) and (-slotOffset.toLong() shr 63)) or low

            // SWAR matching of H2 against every byte of the group
            val matches = (h2 * 0x0101010101010101L) xor group
            // Marks bytes of matches that are zero, i.e. equal to h2. A borrow can add false
            // positives, which the element comparison rejects.
            var m = matches.inv() and (matches - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L

            while (m != 0L) {
                // Trailing zero bits divided by 8 give the byte index inside the group.
                val index = ((m.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                if (elements[index] == element) {
                    return true
                }
                // Clear the lowest bit
                m = m and (m - 1L)
            }

            // an empty slot in the group ends the probe
            if ((group and (group.inv() shl 6) and -0x7F7F7F7F7F7F7F80L) != 0L) {
                return false
            }

            // The offsets step by 8, 16, 24 and so on, so from 0 the probe visits 8, 24, 48.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and probeMask
        }
    }

    /**
     * Check if this set equals the other set.
     *
     * @param other another set
     * @return `true` if these sets contain same values
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is LongHashSet) {
            return false
        }

        // With equal sizes, finding every element of this set in other proves both hold the same
        // values.
        if (other.size != size) {
            return false
        }

        val elements = this.elements
        val metadata = this.metadata
        // The final metadata long only pads the group reads in contains, so the scan stops one
        // long before it.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // skip groups whose slots are all empty or deleted
                if (((slot.inv() shl 7) and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    // Gives 8 for every group except the last one at lastIndex, which scans 7
                    // slots.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // A byte below 128 has its high bit clear, so that slot holds an element.
                        if ((slot and 0xFFL) < 128L && !other.contains(elements[(i shl 3) + j])) {
                            return false
                        }
                        slot = slot shr 8
                    }
                    // Only the last group has fewer than 8 slots, so finishing it ends the scan.
                    if (bitCount != 8) {
                        return true
                    }
                }
                if (i == lastIndex) {
                    return true
                }
                i++
            }
        }

        return true
    }

    /**
     * @return a hash code for the values in this set.
     */
    override fun hashCode(): Int {
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var result = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            // Summing the hashes makes the result independent of slot layout. Sets
                            // that are equal therefore hash alike.
                            result = elements[(i shl 3) + j].hashCode() + result
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        return result
                    }
                }
                if (i == lastIndex) {
                    return result
                }
                i++
            }
        }
        return 0
    }

    /**
     * @return a human-readable representation of the elements from this set.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("[")
        val elements = this.elements
        val metadata = this.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            var count = 0
            while (true) {
                var slot = metadata[i]
                if (((slot.inv() shl 7) and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        if ((slot and 0xFFL) < 128L) {
                            val element = elements[(i shl 3) + j]
                            if (count == -1) {
                                builder.append("...")
                                return builder.toString()
                            }
                            if (count != 0) {
                                builder.append(", ")
                            }
                            builder.append(element)
                            count++
                        }
                        slot = slot shr 8
                    }
                    if (bitCount != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        builder.append("]")
        return builder.toString()
    }
}
