package a_plugin

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

/**
 * Iterator that can remove entries. After a remove it rebuilds its node path from map.w, so
 * iteration resumes at the key that would have come next.
 */
internal open class HashMapMutableIterator<K, V>(
    private val map: s99<K, V>,
    nodes: Array<mbd>,
) : r99<K, V>(
    map.w,
    nodes
),
    MutableIterator<MutableMap.MutableEntry<K, V>> {

    /**
     * Key returned by the latest next(). remove() deletes this key.
     */
    private var lastKey: Any? = null

    /**
     * A single remove() is allowed per next(). A second call throws IllegalStateException.
     */
    private var canRemove = false

    /**
     * next() throws ConcurrentModificationException if map.y differs from this value. remove()
     * resyncs it after its own change.
     */
    private var expectedModCount = map.y

    /**
     * Rebuilds the path of nodes from the given trie node down to the given key,
     * so that the iteration continues at that key.
     *
     * @param hash The hash of the key
     * @param node The trie node to search within
     * @param key The key to search for
     * @param shift The depth of [node] in the trie, also its index in the node path
     */
    private fun insert(
        hash: Int,
        node: lbd<K, V>,
        key: Any?,
        shift: Int
    ) {
        // Bit offset for this depth, e.g. shift 2 gives 10. Shift 6 gives 30, and shift 7 gives
        // 35, which takes the branch below.
        val position = 5 * shift
        val nodes = this.c
        if (position > 30) {
            // The end of the chain is a collision list where keys may be compared by
            // equality
            nodes[shift].a(node.d.size, 0, node.d)
            // The only exit is a match, so the key must be present in the list.
            while (true) {
                if (nodes[shift].c[nodes[shift].w] == key) {
                    v = shift
                    return
                }

                nodes[shift].w += 2
            }
        }

        val bit = 1 shl kc7.C(hash, position)
        // The key sits directly in this node, so the path ends at depth shift.
        if (node.h(bit)) {
            val index = node.f(bit)
            nodes[shift].a(Integer.bitCount(node.a) * 2, index, node.d)
            v = shift
            return
        }

        // Record this level first, then recurse one level deeper with shift + 1.
        val index = node.t(bit)
        val child = node.s(index)
        nodes[shift].a(Integer.bitCount(node.a) * 2, index, node.d)
        insert(hash, child, key, shift + 1)
    }

    override fun next(): MutableMap.MutableEntry<K, V> {
        if (map.y != expectedModCount) {
            throw ConcurrentModificationException()
        }

        if (!w) {
            throw NoSuchElementException()
        }

        // Capture the key at the current position before super.next() moves past it.
        this.lastKey = this.c[v].c[this.c[v].w]
        this.canRemove = true

        return super.next()
    }

    override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }

        // Read the following key before removing, then rebuild the path from the root so iteration
        // continues at that key.
        if (w) {
            if (!w) {
                throw NoSuchElementException()
            }
            val key = this.c[v].c[this.c[v].w]
            (map as MutableMap<Any?, Any?>).remove(lastKey)
            insert(key.hashCode(), map.w, key, 0)
        } else {
            (map as MutableMap<Any?, Any?>).remove(lastKey)
        }

        lastKey = null
        canRemove = false
        expectedModCount = map.y
    }
}
