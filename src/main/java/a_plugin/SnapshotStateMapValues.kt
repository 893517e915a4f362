/*
 * Mutable values view of a snapshot state map that reads and writes through the delegate. Adding
 * is unsupported because a value has no key. Single removal drops the first entry whose value
 * matches. Bulk removal and retention rebuild the whole map and commit it with an optimistic retry
 * loop.
 */
package a_plugin

import a_plugin.SnapshotStateMap.StateMapStateRecord

internal class SnapshotStateMapValues<K, V>(
    delegate: SnapshotStateMap<K, V>
) : AbstractStateMapCollection<K, V, V>(delegate) {

    override fun contains(element: V): Boolean {
        var result: Boolean = delegate.containsValue(element)
        return result
    }

    override fun containsAll(elements: Collection<V>): Boolean {
        val s = delegate
        // Returns false at the first missing value, and true for an empty collection.
        for (value in elements) if (!s.containsValue(value)) return false
        return true
    }

    override fun add(element: V): Boolean { unsupported() }

    override fun addAll(elements: Collection<V>): Boolean { unsupported() }

    /**
     * Iterates the currently readable record's entries, and removing through the iterator writes
     * back to the map.
     */
    override fun iterator(): MutableIterator<V> {
        return MutableEntryValueIterator(delegate, delegate.readable.map.entries.iterator())
    }

    /**
     * With values {a=1, b=2, c=1}, remove(1) drops only whichever of a or c iteration reaches
     * first.
     */
    override fun remove(element: V) : Boolean {
        val stateMap = delegate
        var entry: Map.Entry<K, V>? = null
        @Suppress("FoldInitializerAndIfToElvis")
        for (dstValue in stateMap) {
            if (dstValue.value == element) {
                entry = dstValue
                break
            }
        }

        if (entry != null) {
            stateMap.remove(entry.key)
            return true
        }

        return false
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        val stateMap = delegate
        // Copying to a set gives constant-time membership checks inside the loop.
        var elements = elements.toSet()
        var modified = false
        do {
            val current: StateMapStateRecord<K, V>
            val modification: Int
            // Reads the record and its modification count together, so the update below can detect
            // a write made in between.
            synchronized(sync) {
                val r = stateMap.firstStateRecord as StateMapStateRecord<K, V>
                current = current(r)
                modification = current.modification
            }
            val mutableMap = current.map.builder()
            for (dstValue in stateMap) {
                if (dstValue.value in elements) {
                    mutableMap.remove(dstValue.key)
                    modified = true
                }
            }
            val newMap = mutableMap.build()
            // Nothing matched, so there is nothing to commit and the loop ends.
            if (newMap == current.map) break
            val record = stateMap.firstStateRecord as StateMapStateRecord<K, V>
            val snapshot: Snapshot
            val result: Boolean
            // attemptUpdate returns false when the modification count has moved since the read,
            // which makes the loop rebuild from fresh data.
            synchronized(lock) {
                snapshot = currentSnapshot()
                result = SnapshotStateMap.attemptUpdate(
                    stateMap,
                    writableRecord(record, stateMap, snapshot) as StateMapStateRecord<K, V>,
                    modification,
                    newMap
                )
            }
            // Reports the write to the snapshot system even when the attempt failed.
            notifyWrite(snapshot, stateMap)
        } while (!result)
        return modified
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        val stateMap = delegate
        var elements = elements.toSet()
        var modified = false
        do {
            val current: StateMapStateRecord<K, V>
            val modification: Int
            synchronized(sync) {
                val r = stateMap.firstStateRecord as StateMapStateRecord<K, V>
                current = current(r)
                modification = current.modification
            }
            val mutableMap = current.map.builder()
            for (dstValue in stateMap) {
                // The inverse of removeAll: with values {a=1, b=2} and elements {1}, key b is
                // dropped.
                if (dstValue.value !in elements) {
                    mutableMap.remove(dstValue.key)
                    modified = true
                }
            }
            val newMap = mutableMap.build()
            if (newMap == current.map) break
            val record = stateMap.firstStateRecord as StateMapStateRecord<K, V>
            val snapshot: Snapshot
            val result: Boolean
            synchronized(lock) {
                snapshot = currentSnapshot()
                result = SnapshotStateMap.attemptUpdate(
                    stateMap,
                    writableRecord(record, stateMap, snapshot) as StateMapStateRecord<K, V>,
                    modification,
                    newMap
                )
            }
            notifyWrite(snapshot, stateMap)
        } while (!result)
        return modified
    }
}
