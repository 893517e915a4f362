/*
 * Presents the entries of an s99 map as a set: size, clear, membership and removal go straight to
 * the map, while add always throws.
 */
package a_plugin

class MapEntrySet2(
    private val map: s99,
) : t1<Map.Entry<*, *>>() {
    override fun add(element: Map.Entry<*, *>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun containsEntry(entry: Map.Entry<*, *>): Boolean =
        when (val ourValue = map.get(entry.key)) {
            // A null lookup means either a missing key or a stored null, which containsKey tells
            // apart.
            null -> entry.value == null && map.containsKey(entry.key)
            else -> ourValue == entry.value
        }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<Map.Entry<*, *>> = v99(map)

    override fun a(entry: Map.Entry<*, *>): Boolean =
        map.remove(entry.key, entry.value)
}
