/*
 * Maps composition locals to value holders in a persistent trie. Each change returns a new map
 * over the updated trie, made either by withEntry or by a builder whose build wraps the edited
 * root.
 */
package a_plugin

class PersistentCompositionLocalHashMap(
    root: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int
) : PersistentTrieMap<CompositionLocal<Any?>, ValueHolder<Any?>>(root, size), PersistentCompositionLocalMap {

    override fun builder(): PersistentHashMapBuilderImpl = PersistentHashMapBuilderImpl(this)

    fun withEntry(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): PersistentCompositionLocalHashMap {
        // Insert returns null when the trie is unchanged, and then this same map is returned.
        // Otherwise the size is adjusted by the reported delta.
        val result = root.insert(key, key.hashCode(), value, 0) ?: return this
        return PersistentCompositionLocalHashMap(result.node, size + result.sizeDelta)
    }

    class PersistentHashMapBuilderImpl(
        var map: PersistentCompositionLocalHashMap
    ) : PersistentTrieMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(map) {

        override fun build(): PersistentCompositionLocalHashMap {
            // If no edit replaced the root, the existing map is reused instead of wrapping the
            // same trie again.
            map = if (root === map.root) {
                map
            } else {
                // Detach the builder from the map being built
                ownership = OwnershipToken()
                PersistentCompositionLocalHashMap(root, size)
            }
            return map
        }
    }

    companion object {
        /**
         * This is a shared empty map of size zero, typed to these keys through an unchecked cast
         * of the generic empty node.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val EMPTY = PersistentCompositionLocalHashMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            0
        )
    }
}
