/*
 * Gives any index-addressed store a removable iterator: subclasses supply reads and removals by
 * index, while this class tracks the cursor, the shrinking size and whether remove is allowed.
 */
package a_plugin

abstract class IndexedIterator<T>(size: Int) : MutableIterator<T> {
    var indexedIterator_canRemove: Boolean = false
    var indexedIterator_cursor: Int = 0
    var indexedIterator_size: Int
    init {
        this.indexedIterator_size = size
    }

    abstract fun getItemAt(index: Int): T

    abstract fun removeAt(index: Int)

    final override fun hasNext(): Boolean {
        return this.indexedIterator_cursor < this.indexedIterator_size
    }

    final override fun next(): T {
        if (!this.hasNext()) {
            throw NoSuchElementException()
        }
        val result = this.getItemAt(this.indexedIterator_cursor)
        val i = this.indexedIterator_cursor
        this.indexedIterator_cursor = i + 1
        this.indexedIterator_canRemove = true
        return result
    }

    final override fun remove() {
        if (!this.indexedIterator_canRemove) {
            throw IllegalStateException("Call next() before removing an element.")
        }
        // Steps back onto the last returned element and removes it; since size shrinks too, the
        // element that moved into that index comes next, e.g. size 3, next twice, then remove
        // gives removeAt(1), cursor 1, size 2.
        val index = this.indexedIterator_cursor - 1
        this.indexedIterator_cursor = index
        this.removeAt(index)
        this.indexedIterator_size = this.indexedIterator_size - 1
        this.indexedIterator_canRemove = false
    }
}
