/*
 * Walks a SnapshotMap's entries through the inherited cursor and returns each entry's value,
 * throwing IllegalStateException once none remain.
 */
package a_plugin

class MutableEntryValueIterator(
    map: SnapshotMap,
    iterator: Iterator<Map.Entry<Any?, Any?>>,
) : MutableEntryIterator(map, iterator), MutableIterator<Any?> {
    override fun next(): Any? {
        val result = nextEntry ?: throw IllegalStateException()
        advance()
        return result.value
    }
}
