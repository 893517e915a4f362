package a_plugin

import androidx.compose.runtime.snapshots.SnapshotStateMap

class MutableEntryIterator(
    map: SnapshotStateMap,
    iterator: Iterator<Map.Entry<Any?, Any?>>,
) : MapIteratorBase(
    map = map,
    iterator = iterator,
),
    MutableIterator<Any?> {
    /**
     * Checks for modification first, then advances and requires a current entry. The returned
     * entry is built around this iterator.
     */
    override fun next(): Any? {
        ensureNotModified()
        advance()

        if (current == null) {
            throw IllegalStateException()
        }

        return WrappedMapEntry(this)
    }
}
