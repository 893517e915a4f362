/*
 * Mutable list iterator over a PersistentListBuilder, whose elements live in a trie under root
 * plus a tail array. Elements stored in the trie are read through one reused
 * PersistentVectorIterator, and the rest are indexed directly in tail. Every mutation goes through
 * the builder and then refreshes size, the saved modCount and the trie iterator. Any change made
 * to the builder by other code makes the next call throw ConcurrentModificationException.
 */
package a_plugin

import java.util.ConcurrentModificationException

@Suppress("UNCHECKED_CAST")
internal class PersistentVectorIterator2<T>(
    private val vector: PersistentListBuilder<T>,
    index: Int
) :
    ListIteratorBase<T>(index, vector.size), MutableListIterator<T> {

    private var trieIterator: PersistentVectorIterator? = null
    /**
     * Snapshot of the builder's modification count, checked before every operation.
     */
    private var modCount: Int = vector.getModCount()

    /**
     * Index of the element last returned by next or previous, or -1 when there is none or after
     * add or remove; remove and set throw IllegalStateException while it is -1.
     */
    private var lastReturned: Int = -1

    init {
        resetIterator()
    }

    private fun checkForComodification() {
        if (modCount != vector.getModCount())
            throw ConcurrentModificationException()
    }

    override fun add(element: T) {
        checkForComodification()

        vector.add(index, element)
        ++index
        size = vector.size
        modCount = vector.getModCount()

        lastReturned = -1

        resetIterator()
    }

    private fun resetIterator() {
        var iterator: PersistentVectorIterator?
        vector.root.let { root ->
            if (root == null) {
                trieIterator = null
                return
            }

            // number of elements stored in the trie, i.e. everything except the tail
            val size = (vector.size - 1) and (31).inv()
            // With vector.size 70 the trie holds 64 elements, so an index of 66 is clamped to 64
            // and the trie iterator sits at its end.
            val index = index.coerceAtMost(size)
            // Each trie level covers 5 bits of the index, so a rootShift of 10 gives a height of
            // 3.
            val height = (vector.rootShift / 5) + 1

            if (trieIterator == null) {
                iterator = PersistentVectorIterator(root, index, size, height)
                trieIterator = iterator
                return@let
            }

            iterator = trieIterator!!
            iterator!!.index = index
            iterator!!.size = size
            iterator!!.height = height

            if (iterator!!.path.size < height)
                iterator!!.path = arrayOfNulls(height)

            iterator!!.path[0] = root
            iterator!!.atTail = index == size
            // At the trie end the path is filled for the last trie element (index - 1) with atTail
            // set, so previous can step back into the trie.
            iterator!!.fillPath(index - (if (index == size) 1 else 0), 1)
        }
    }

    override fun next(): T {
        checkForComodification()

        if (!hasNext()) throw NoSuchElementException()
        lastReturned = index
        val iterator = trieIterator
        return if (iterator == null) {
            // With no root, every element is in tail and is indexed directly.
            vector.tail[index++] as T
        } else {
            if (iterator.hasNext()) {
                ++index
                iterator.next() as T
            } else {
                // Past the trie, the tail offset is the index minus the trie size.
                vector.tail[index++ - iterator.size] as T
            }
        }
    }

    override fun previous(): T {
        checkForComodification()

        if (!hasPrevious()) throw NoSuchElementException()
        lastReturned = index - 1
        val iterator = trieIterator ?: run {
            return vector.tail[--index] as T
        }
        val iteratorSize = iterator.size
        // Indices above the trie size belong to the tail; at exactly the trie size, the previous
        // element is the last one in the trie.
        return if (index > iteratorSize) {
            vector.tail[--index - iteratorSize] as T
        } else {
            --index
            iterator.previous() as T
        }
    }

    override fun remove() {
        checkForComodification()

        if (lastReturned == -1) throw IllegalStateException()
        vector.remove(lastReturned)
        // After next, lastReturned is index - 1, so the index moves back by one; after previous it
        // already equals index and stays.
        if (lastReturned < index) {
            index = lastReturned
        }
        size = vector.size
        modCount = vector.getModCount()
        lastReturned = -1

        resetIterator()
    }

    override fun set(element: T) {
        checkForComodification()

        if (lastReturned == -1) throw IllegalStateException()
        vector.set(lastReturned, element)
        // Size and index do not change here, but modCount is re-read and the trie iterator is
        // rebuilt.
        modCount = vector.getModCount()

        resetIterator()
    }
}
