/*
 * Set view over a PersistentHashMap: size and membership come from the map's keys, and iteration
 * walks from headElement through the map.
 */
package a_plugin

class PersistentHashSet<E>(
    @JvmField val headElement: Any?,
    @JvmField val tailElement: Any?,
    @JvmField val map: PersistentHashMap<E, *>
) : AbstractSet<E>(), ImmutableElementSet<E> {

    override val size: Int get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> = OrderedSetIterator(headElement, map)

    companion object {
        // Empty instance built on an empty map.
        @JvmField
        val EMPTY = PersistentHashSet<Any?>(MappingFunction, MappingFunction, PersistentHashMap.emptyOf<Any?, Any?>())
    }
}
