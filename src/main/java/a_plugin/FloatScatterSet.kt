/*
 * Float hash set kept as an open-addressed table. Each metadata long packs eight one-byte slot
 * markers, and a marker below 0x80 means the matching slot in elements holds a value. equals,
 * hashCode and toString all walk the metadata group by group and read element (i shl 3) + j for
 * each full byte. equals compares full-slot counts first, then looks up every element of this set
 * by probing the other set's metadata, with offsets wrapped by its mask.
 */
package a_plugin

internal sealed class FloatScatterSet {

    var metadata = ScatterMetadata.emptyGroup
    var elements = FloatArrays.empty
    /**
     * Probe offsets are ANDed with it, so positions wrap around inside the table.
     */
    var  mask = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FloatScatterSet) return false
        // Once the counts match, finding every element of this set in the other one is enough for
        // equality.
        if (other.fullSlotCount() != fullSlotCount()) return false

        val set2 = other
        val elements = elements
        val metadata = metadata
        // The final metadata long is never scanned; lastIndex is the last group read.
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // skip groups without any full slot
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // The result is 8 for every group but the last and 7 for it. At i == lastIndex,
                // (0).inv() ushr 31 is 1; for smaller i the difference is negative, so its inverse
                // is non-negative and the shift gives 0.
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if (slot and 0xFFL < 0x80L) {
                        val element = elements[(i shl 3) + j]
                        // probe the other set's table for the element
                        val hash = element.hashCode() * -862048943
                        val spread = hash xor (hash shl 16)
                        // The low 7 bits are matched against metadata bytes, and the remaining
                        // bits choose the first probe offset.
                        val h2 = spread and 0x7F
                        val probeMask = set2.mask
                        var probeOffset = (spread ushr 7) and probeMask
                        var probeIndex = 0
                        var index = -1
                        search@ while (true) {
                            val otherMetadata = set2.metadata
                            val groupIndex = probeOffset shr 3
                            val shift = (probeOffset and 7) shl 3
                            // Reads eight bytes starting at probeOffset, spread over two longs.
                            // When shift is 0, the last term masks out the second long, because
                            // shl 64 on the JVM shifts by 0 and would OR in the whole next long.
                            val group = (otherMetadata[groupIndex] ushr shift) or ((otherMetadata[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63))
                            val diff = group xor (h2 * 0x0101010101010101L)
                            // Sets the high bit of each byte where the group equals h2. These are
                            // only candidates, and each is confirmed by comparing the element.
                            var matches = diff.inv() and (diff - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
                            while (matches != 0L) {
                                // Trailing zero bits divided by 8 give the byte's position within
                                // the group.
                                val candidate = (probeOffset + (matches.countTrailingZeroBits() shr 3)) and probeMask
                                if (set2.elements[candidate] == element) {
                                    index = candidate
                                    break@search
                                }
                                // Clears the lowest match so the next candidate is tried.
                                matches = matches and (matches - 1L)
                            }
                            // an empty slot in the group ends the probe
                            if (group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L != 0L) {
                                break
                            }
                            probeIndex += 8
                            // The step grows by 8 each round, so from offset p the probe visits p,
                            // p+8, p+24, p+48, each wrapped by the mask.
                            probeOffset = (probeOffset + probeIndex) and probeMask
                        }
                        if (index < 0) {
                            return false
                        }
                    }
                    slot = slot shr 8
                }
                // Only reached after the shorter last group, when the scan is complete.
                if (bitCount != 8) return true
            }
        }

        return true
    }

    private fun fullSlotCount(): Int {
        var count = 0
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if (slot and 0xFFL < 0x80L) {
                        count++
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) break
            }
        }
        return count
    }

    override fun hashCode(): Int {
        var hash = 0
        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if (slot and 0xFFL < 0x80L) {
                        // Summing makes the hash independent of slot order, so equal sets laid out
                        // differently still hash alike.
                        hash += elements[(i shl 3) + j].hashCode()
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) break
            }
        }
        return hash
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder("[")
        var index = 0
        val elements = elements
        val metadata = metadata
        val lastIndex = metadata.size - 2
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                for (j in 0 until bitCount) {
                    if (slot and 0xFFL < 0x80L) {
                        val element = elements[(i shl 3) + j]
                        if (index == -1) {
                            stringBuilder.append("...")
                            return stringBuilder.toString()
                        }
                        if(index != 0) {
                            stringBuilder.append(", ")
                        }
                        // Elements appear in table order, separated by ", ".
                        stringBuilder.append(element)
                        index++
                    }
                    slot = slot shr 8
                }
                if (bitCount != 8) break
            }
        }
        stringBuilder.append("]")
        return stringBuilder.toString()
    }
}
