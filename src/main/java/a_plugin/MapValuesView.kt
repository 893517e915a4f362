/*
 * Read-only collection of the values in a PersistentHashMap2. Size and membership are read from
 * the map, and iteration walks its nodes from map.root.
 */
package a_plugin

import kotlin.collections.AbstractCollection

class MapValuesView(val map: PersistentHashMap2) : AbstractCollection<Any?>() {

    override val size: Int
        get() = map.size

    public override operator fun contains(element: Any?): Boolean = map.containsValue(element)

    override fun iterator(): Iterator<Any?> = MapValuesIterator(map.root)
}
