/*
 * Read-only entry-set view of a TrieMap. Size delegates to the map, iteration walks from the root,
 * and contains tells a null value from an absent key via containsKey.
 */
package a_plugin

import kotlin.collections.AbstractSet

class MapEntrySet<K, V>(
    val map: TrieMap<K, V>,
) : AbstractSet<Map.Entry<K, V>>(), ReadOnlySet<Map.Entry<K, V>> {

    override val size: Int get() = map.size

    override fun contains(element: Map.Entry<K, V>): Boolean {
        val value = map[element.key]
        if (value != null)
            return value == element.value
        return element.value == null && map.containsKey(element.key)
    }

    override fun iterator(): Iterator<Map.Entry<K, V>> = TrieEntryIterator(map.root)
}
