/*
 * An iterable view over a SlotTable that starts at offset. Each iterator call builds a new
 * SlotIterator. Equality and hashing use source, offset and key, but not config.
 */
package a_plugin

class PagedIterable(
    val source: SlotTable,
    val offset: Int,
    override val config: Configuration,
    override val key: GroupScope
): Iterable<Any?>, Marker2 {
    override fun iterator(): Iterator<Any?> {
        return SlotIterator(source, offset, config, key)
    }

    init {
        // Eager read of the configuration value
        config.def
    }

    override fun equals(other: Any?) =
        other is PagedIterable &&
                other.offset == offset &&
                other.source == source &&
                other.key == key

    override fun hashCode() =
        (offset.hashCode() * 31 +
                source.hashCode()) * 31 +
                key.hashCode()
}
