/*
 * Maps Int keys to Int values with open addressing. Keys and values sit in parallel arrays indexed
 * by slot, and control packs one byte per slot, eight to a Long. findSlot splits a key's hash into
 * a 7-bit tag and a start slot, then compares the tag against whole groups of control bytes. get
 * builds on findSlot, while equals, hashCode and toString walk the control words and read a slot
 * as an entry when its byte's high bit is clear.
 */
package a_plugin

public sealed class IntIntMap {
    /**
     * Slot indexes are reduced with this mask, so keys and values need at least capacityMask + 1
     * entries.
     */
    @JvmField @PublishedApi internal var capacityMask: Int = 0
    @JvmField @PublishedApi internal var size: Int = 0
    @JvmField @PublishedApi internal var control: LongArray = EmptyGroup
    @JvmField @PublishedApi internal var keys: IntArray = EmptyIntArray
    /**
     * Starts as the same empty array as keys.
     */
    @JvmField @PublishedApi internal var values: IntArray = keys

    /**
     * Returns the slot index holding [key], or -1 when the key is absent.
     * Probes the control bytes one 8-slot group at a time.
     */
    public fun findSlot(key: Int): Int {
        // The low 7 bits of the mixed hash form the tag h2 compared with control bytes; the bits
        // above them pick the first slot to probe.
        val hash = key.hashCode() * -862048943
        val spread = hash xor (hash shl 16)
        val h2 = spread and 0x7f
        val mask = capacityMask
        var probeOffset = (spread ushr 7) and mask
        var probeIndex = 0
        while (true) {
            val control = control
            val groupIndex = probeOffset shr 3
            // Reads eight control bytes starting at any slot, not just at a group boundary: for
            // probeOffset 13, groupIndex is 1 and shift is 40, so the low three bytes come from
            // control[1] and the upper five from control[2].
            val shift = (probeOffset and 7) shl 3
            // Kotlin uses only the low six bits of a Long shift count, so shl 64 would not clear
            // the word; the second mask is zero when shift is 0 and drops control[groupIndex + 1]
            // in that case.
            val group = ((control[groupIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (control[groupIndex] ushr shift)
            val matches = (h2 * 72340172838076673L) xor group
            // Each set bit marks a byte whose tag may equal h2; the key is still compared below,
            // so a false candidate costs only one array read.
            var candidates = matches.inv() and (matches - 72340172838076673L) and 0x8080808080808080UL.toLong()
            while (candidates != 0L) {
                // Trailing zeros shr 3 give the byte's position in the group, which is added to
                // probeOffset and wrapped by the mask.
                val index = ((candidates.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (keys[index] == key) {
                    return index
                }
                candidates = candidates and (candidates - 1L)
            }
            // An empty slot in the group ends the probe sequence
            if ((group and (group.inv() shl 6) and 0x8080808080808080UL.toLong()) != 0L) {
                return -1
            }
            // Steps grow by 8 each round: from offset 5 with mask 63 the probe visits 5, 13, 29,
            // then 53.
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Returns the value stored for [key], or -1 when the key is absent.
     */
    public fun get(key: Int): Int {
        // A stored value of -1 reads the same as a missing key; findSlot tells the two apart.
        val index = findSlot(key)
        if (index >= 0) {
            return values[index]
        }
        return -1
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is IntIntMap) return false
        // With equal sizes, finding each of this map's entries in other with the same value is
        // enough to prove equality.
        if (other.size != size) return false


        // Read all internal structures once

        val keys = keys
        val values = values
        val control = control


        var slots: Int
        var g = 0
        // Walks control words 0 through control.size - 2; the final word is never visited.
        val lastG = control.size - 2
        if (lastG >= 0) {
            do {
                var ctrl = control[g.toInt()]
                // A word is skipped only when all eight bytes have their high bit set, so a
                // skipped word holds no entry.
                if (ctrl and (ctrl.inv() shl 7) and 0x8080808080808080UL.toLong() != 0x8080808080808080UL.toLong()) {
                    // Gives 8 for every word but the last visited, where (g - lastG).inv() ushr 31
                    // is 1 and only 7 slots are read.
                    slots = 8 - ((g - lastG).inv() ushr 31)
                    repeat(slots) { idx ->
                        if ((ctrl and 0xffL) < 0x80L) {
                            val i = (g shl 3) + idx

                            val otherIndex = other.findSlot(keys[i])
                            if (otherIndex < 0 || values[i] != other.values[otherIndex]) {
                                return false
                            }
                        }
                        ctrl = ctrl shr 8
                    }
                    if (slots != 8) break
                }
            } while (g++ != lastG)
        }


        return true
    }

    /**
     * A sum of per-entry key xor value, so slot order does not matter and equal maps get equal
     * hashes.
     */
    final override fun hashCode(): Int {

        // Read all internal structures once

        val keys = keys
        val values = values
        val control = control


        var slots: Int
        var hash = 0
        var g = 0
        val lastG = control.size - 2
        if (lastG >= 0) {
            do {
                var ctrl = control[g.toInt()]
                if (ctrl and (ctrl.inv() shl 7) and 0x8080808080808080UL.toLong() != 0x8080808080808080UL.toLong()) {
                    slots = 8 - ((g - lastG).inv() ushr 31)
                    repeat(slots) { idx ->
                        if ((ctrl and 0xffL) < 0x80L) {
                            val i = (g shl 3) + idx

                            hash += keys[i].hashCode() xor values[i].hashCode()
                        }
                        ctrl = ctrl shr 8
                    }
                    if (slots != 8) break
                }
            } while (g++ != lastG)
        }

        return hash
    }

    final override fun toString(): String = buildString {
        if (size == 0) {
            append("{}")
            return@buildString
        }
        append('{')

        // Read all internal structures once

        var content = 0

        val keys = keys
        val values = values
        val control = control


        var slots: Int
        var g = 0
        val lastG = control.size - 2
        if (lastG >= 0) {
            do {
                var ctrl = control[g.toInt()]
                if (ctrl and (ctrl.inv() shl 7) and 0x8080808080808080UL.toLong() != 0x8080808080808080UL.toLong()) {
                    slots = 8 - ((g - lastG).inv() ushr 31)
                    repeat(slots) { idx ->
                        if ((ctrl and 0xffL) < 0x80L) {
                            val i = (g shl 3) + idx

                            append(keys[i])
                            append("=")
                            append(values[i])
                            content++
                            if (content < size)
                                append(", ")
                        }
                        ctrl = ctrl shr 8
                    }
                    if (slots != 8) break
                }
            } while (g++ != lastG)
        }

        append('}')
    }
}
