/*
 * Bidirectional iterator over a 32-way trie. path holds one node per level, from the root at
 * path[0] to the leaf at path[height - 1]. The low 5 bits of index pick the element within that
 * leaf. next and previous move index and refill only the levels whose segment changed.
 */
package a_plugin

import java.util.NoSuchElementException

class PersistentVectorIterator(root: Array<Any?>, index: Int, size: Int, height: Int) : IndexedListIterator(index, size) {
    var height = height
    var path: Array<Any?> = arrayOfNulls(this.height)
    var atTail: Boolean = false

    init {
        this.path[0] = root

        // An iterator created at the end starts inside the tail
        this.atTail = index == size
        // At the end there is no slot at index, so the path is built for the last element. For
        // example, size 40 and index 40 load the leaf holding 39.
        fillPath(index - if (atTail) 1 else 0, 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun current(): Any? = (path[height - 1] as Array<Any?>)[index and 0x1F]

    @Suppress("UNCHECKED_CAST")
    fun fillPath(position: Int, startLevel: Int) {
        var level = startLevel
        // The shift starts at 5 bits per remaining level and drops by 5 per step down.
        var height = (height - level) * 5
        while (level < this.height) {
            path[level] = (path[level - 1] as Array<Any?>)[TrieSegments.indexSegment(position, height)]
            height -= 5
            level++
        }
    }

    fun alignPath(segment: Int) {
        var shift = 0
        // Counts the consecutive low segments equal to segment, which tells how many levels just
        // rolled over.
        while (TrieSegments.indexSegment(index, shift) == segment) {
            shift += 5
        }
        if (shift > 0) {
            // Refills only the bottom shift / 5 levels. For example, shift 5 reloads just the leaf
            // level.
            fillPath(index, height - 1 - shift / 5 + 1)
        }
    }

    override operator fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val current = current()
        ++index
        // No element exists at size, so the path stays on the last leaf and atTail is set.
        if (index == size) {
            this.atTail = true
        } else {
            alignPath(0)
        }
        return current
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        --index
        // Leaving the tail needs no refill, because the path already points at the last element's
        // leaf.
        if (atTail) {
            atTail = false
            return current()
        } else {
            alignPath(0x1F)
        }
        return current()
    }
}
