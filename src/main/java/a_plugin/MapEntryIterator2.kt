/*
 * Adapts a HashMapMutableIterator into a mutable iterator of map entries, forwarding hasNext, next
 * and remove to it.
 */
package a_plugin

class MapEntryIterator2<out K : Any, out V : Any>(
    map: PersistentMutableMap<out K, out V>
) : MutableIterator<Map.Entry<K, V>> {

    /**
     * Built from the map and an array of eight EntryNodeImpl objects, each given this iterator.
     */
    val delegate: HashMapMutableIterator<out K, out V> =
        HashMapMutableIterator(map, Array(8) { EntryNodeImpl(this) })

    override fun hasNext(): Boolean = delegate.hasNextElement

    @Suppress("UNCHECKED_CAST")
    override fun next(): Map.Entry<K, V> = delegate.next() as Map.Entry<K, V>

    override fun remove() = delegate.remove()
}
