/*
 * Yields only the keys of the entries the base iterator walks. It advances before returning each
 * key.
 */
package a_plugin

class MapKeysIterator<K>(
    map: ObservableStateMap<K, *>,
    iterator: Iterator<Map.Entry<K, Any?>>
) : CacheMap<K, Any?>(map, iterator), MutableIterator<K> {
    override fun next(): K {
        val currentEntry = currentEntry ?: throw IllegalStateException()
        advance()
        return currentEntry.key
    }
}
