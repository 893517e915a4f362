/*
 * Builds ImmutableHashMaps by replacing a working PartitionMap root while the wrapped map stays
 * unchanged until build(). Lookups and edits pass the key's hashCode at shift 0, and edits hand
 * this builder to the PartitionMap so the call can fill operationResult and adjust size through
 * updateSize. build() reuses the wrapped map when the root is unchanged and otherwise wraps the
 * new root with the current size.
 */
package a_plugin

open class PersistentMutableMap<K, V> internal constructor(
    var persistentMap: ImmutableHashMap<K, V>,
) : AbstractMutableMap<K, V>(), MapBuilder<K, V> {

    var ownership: MutationOperations = MutationOperations()

    var operationResult: Any? = null

    var modCount: Int = 0

    var partitionMap = persistentMap.partitionMap

    override var size: Int = persistentMap.size

    override fun build(): ImmutableHashMap<K, V> {
        val persistentMap =
            if (partitionMap === persistentMap.partitionMap) {
                persistentMap
            } else {
                // Only a build that produces a new map replaces ownership; an unchanged build
                // keeps it.
                ownership = MutationOperations()
                ImmutableHashMap(partitionMap, size)
            }
        this.persistentMap = persistentMap
        return persistentMap
    }

    fun updateSize(size: Int) {
        this.size = size
        modCount++
    }

    override fun clear() {
        partitionMap = PartitionMap.EMPTY as PartitionMap<K, V>
        updateSize(0)
    }

    override fun containsKey(key: K): Boolean {
        return partitionMap.containsKey(key.hashCode(), 0, key)
    }

    override fun get(key: K): V? {
        return partitionMap.get(key.hashCode(), 0, key)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = EntriesView(this)

    override val keys: MutableSet<K>
        get() = KeysView(this)

    override val values: MutableCollection<V>
        get() = ValuesView(this)

    override fun put(key: K, value: V): V? {
        // Reset first so a stale value from an earlier call is never returned when this put sets
        // none.
        operationResult = null
        val partitionMap = partitionMap
        val newPartitionMap = partitionMap.put(key.hashCode(), key, value, 0, this)
        this.partitionMap = newPartitionMap
        return operationResult as V?
    }

    override fun putAll(from: Map<out K, V>) {
        // An immutable map, or another builder frozen via its build(), is merged partition map to
        // partition map; any other map falls back to AbstractMutableMap's entry-by-entry puts.
        val other = from as? ImmutableHashMap<K, V> ?: (from as? PersistentMutableMap<K, V>)?.build()
        if (other != null) {
            val difference = DeltaCounter()
            val sizeBefore = size
            partitionMap = partitionMap.putAll(other.partitionMap, 0, difference, this)
            // Example: size 3 plus 2 incoming with difference.count 1 gives 4; updateSize, and so
            // modCount, changes only when the total moves.
            val sizeAfter = sizeBefore + other.size - difference.count
            if (sizeBefore != sizeAfter) {
                updateSize(sizeAfter)
            }
        } else {
            super.putAll(from)
        }
    }

    override fun remove(key: K): V? {
        operationResult = null
        val partitionMap = partitionMap
        val newPartitionMap = partitionMap.remove(key.hashCode(), key, 0, this)
        // A null result becomes the shared empty partition map, keeping partitionMap non-null.
        this.partitionMap = newPartitionMap ?: PartitionMap.EMPTY as PartitionMap<K, V>
        return (operationResult as V?)
    }

    override fun remove(key: K, value: V): Boolean {
        val previousSize = size
        val partitionMap = partitionMap
        val hashCode = key.hashCode()
        val newPartitionMap = partitionMap.remove(hashCode, key, value, 0, this)
        this.partitionMap = newPartitionMap ?: PartitionMap.EMPTY as PartitionMap<K, V>
        val currentSize = size
        // Success is read from a size change, so a missing key or a different value yields false.
        return previousSize != currentSize
    }
}
