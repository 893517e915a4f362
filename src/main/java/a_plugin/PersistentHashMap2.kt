/*
 * An immutable hash map backed by a trie. Reads call root with the key's hash, using 0 for a null
 * key, and start at depth 0. put returns a new map from the updated root, with size adjusted by
 * sizeDelta. It returns this same map when root.update returns null. The entries, keys and values
 * views and the builder are all constructed from this map.
 */
package a_plugin

import kotlin.collections.AbstractMap

open class PersistentHashMap2(val root: TrieNode,
                              final override val size: Int) : AbstractMap<Any?, Any?>(), PersistentMapContract {
    companion object {
        val EMPTY = PersistentHashMap2(TrieNode.EMPTY, 0)
    }

    open fun newBuilder(): PersistentMutableMap {
        return PersistentMutableMap(this)
    }

    override fun builder(): MapBuilder<*, *> {
        return newBuilder()
    }

    fun put(key: Any?, update: EntryMutator): PersistentHashMap2 {
        val modResult = root.update(key, key?.hashCode() ?: 0, update, 0) ?: return this
        return PersistentHashMap2(modResult.node, size + modResult.sizeDelta)
    }

    override fun containsKey(key: Any?): Boolean {
        return root.containsKey(key?.hashCode() ?: 0, 0, key)
    }

    override fun get(key: Any?): Any? {
        return root.get(key?.hashCode() ?: 0, 0, key)
    }

    final override val entries: Set<Map.Entry<Any?, Any?>>

        get() = MapEntrySet(this)

    final override val keys: Set<Any?>
        get() = MapKeySet(this)

    final override val values: Collection<Any?>
        get() = MapValuesView(this)
}
