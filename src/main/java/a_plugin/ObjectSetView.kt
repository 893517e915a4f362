/*
 * Exposes an ObjectSet as a MutableSet: add, clear, remove and retainAll delegate directly, and
 * iteration goes through SequenceIterator. addAll and removeAll work on the parent's storage
 * inline. addAll keeps the doubly linked insertion order in the links array. removeAll finds each
 * element by open-addressing probes over the metadata bytes before removing its slot.
 */
package a_plugin

class ObjectSetView<E>(val parent: ObjectSet<E>) : AbstractObjectSet<E>(parent), MutableSet<E> {

    override fun add(element: E) = parent.add(element)

    override fun addAll(elements: Collection<E>): Boolean {
        val prevSize = parent.size
        for (it in elements) {
            // Store the element and, if it is new, append its slot to the end of the
            // insertion-order links. An element already present keeps its place.
            val sizeBefore = parent.size
            val slot = parent.hashSlot(it)
            parent.objects[slot] = it
            if (parent.size == sizeBefore) continue
            val links = parent.links
            val prevIndex = parent.lastIndex
            // The low 31 bits hold the previous slot and bits 31 to 61 the next slot; the new tail
            // points back to the old tail, and its next field is all ones, which reads as
            // Int.MAX_VALUE, meaning none.
            links[slot] = (prevIndex.toLong() and 0x7FFFFFFFL) or 0x3FFFFFFF80000000L
            if (prevIndex != Int.MAX_VALUE) {
                // Redirects the old tail's next field to the new slot and keeps its previous-slot
                // bits.
                links[prevIndex] = ((slot.toLong() and 0x7FFFFFFFL) shl 31) or (links[prevIndex] and 0x3FFFFFFF80000000L.inv())
            }
            parent.lastIndex = slot
            if (parent.firstIndex == Int.MAX_VALUE) parent.firstIndex = slot
        }
        // Returns true only if at least one element was new.
        return prevSize != parent.size
    }
    override fun clear() = parent.clear()
    override fun iterator(): MutableIterator<E> = SequenceIterator(this)
    override fun remove(element: E) = parent.remove(element)
    override fun removeAll(elements: Collection<E>): Boolean {
        val prevSize = parent.size
        for (it in elements) {
            // Probe the metadata groups, 8 slots at a time, for the slot holding this element
            val hash = (it?.hashCode() ?: 0) * -862048943
            val spread = hash xor (hash shl 16)
            val h2 = spread and 0x7F
            val capacity = parent.capacity
            // Capacity is used as a bit mask, so each probe index wraps around the table.
            var probeIndex = (spread ushr 7) and capacity
            var probeOffset = 0
            var slot = -1
            probe@ while (true) {
                val metadata = parent.metadata
                val word = probeIndex shr 3
                val shift = (probeIndex and 7) shl 3
                // Gathers the 8 metadata bytes starting at probeIndex across two Long words; the
                // mask zeroes the upper word when shift is 0, because a Long shifted left by 64 is
                // not shifted at all.
                val group = ((metadata[word + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or (metadata[word] ushr shift)
                val matchBits = h2 * 0x0101010101010101L xor group
                // Sets the high bit of each byte that may equal the tag; false positives are
                // possible, so the equality check below confirms each candidate.
                var candidates = matchBits.inv() and (matchBits - 0x0101010101010101L) and -0x7F7F7F7F7F7F7F80L
                while (candidates != 0L) {
                    val index = ((candidates.countTrailingZeroBits() shr 3) + probeIndex) and capacity
                    if (parent.objects[index] == it) {
                        slot = index
                        break@probe
                    }
                    candidates = candidates and (candidates - 1L)
                }
                // An empty slot in the group ends the probe without a match
                if ((group and (group.inv() shl 6) and -0x7F7F7F7F7F7F7F80L) != 0L) {
                    break
                }
                probeOffset += 8
                // The step grows by 8 each round, so later probes jump farther from the start.
                probeIndex = (probeIndex + probeOffset) and capacity
            }
            if (slot >= 0) parent.removeSlot(slot)
        }
        return prevSize != parent.size
    }
    override fun retainAll(elements: Collection<E>) = parent.retainAll(elements)
}
