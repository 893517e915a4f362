package a_plugin

import java.util.NoSuchElementException

/**
 * A [MutableMap.MutableEntry] that writes value changes back to the map builder and keeps the
 * owning iterator in step with the builder.
 */
internal class MapBuilderEntry<K, V>(
    val owner: MapIterator<K, V>,
    key: K,
    override var value: V
) : MutableMap.MutableEntry<K, V>, ReadOnlyEntry<K, V>(key, value) {

    /**
     * Returns the previous value; the builder is written only while it still holds this key.
     */
    override fun setValue(newValue: V): V {
        val oldValue = this.value
        this.value = newValue

        val iterator = owner.builderIterator
        val builder = iterator.builder
        val entryKey = key
        // Key already removed from the builder: only this entry's value changes, nothing is
        // re-added.
        if (!builder.containsKey(entryKey)) {
            return oldValue
        }
        val hasMore = iterator.hasMore
        if (hasMore) {
            if (!hasMore) {
                throw NoSuchElementException()
            }
            // Remember the iterator's current key so its path can be rebuilt after the write
            val nodeIterator = iterator.path[iterator.pathLastIndex]
            val currentKey = nodeIterator.buffer[nodeIterator.index]
            builder.put(entryKey, newValue)
            // The put may restructure nodes, so the iterator path is rebuilt from the root toward
            // its current key.
            iterator.resetPath(currentKey?.hashCode() ?: 0, builder.node, currentKey, 0)
        } else {
            builder.put(entryKey, newValue)
        }
        // Adopts the builder's new count so this write is not later seen as an outside change.
        iterator.expectedModCount = builder.modCount

        return oldValue
    }
}
