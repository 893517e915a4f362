/*
 * Walks a trie depth-first with one reusable cursor per level in nodes. currentIndex marks the
 * level whose cursor is producing elements. The constructor primes the root cursor and advances to
 * the first element. Each next then returns that element and advances again, so hasNextElement
 * stays accurate between calls.
 */
package a_plugin

abstract class ImmutableMapBaseIterator(node: TrieNode, val nodes: Array<TrieNode2>) : Iterator<Any?> {
    var hasNextElement = true
    var currentIndex = 0
    init {
        val first = nodes[0]
        // The root cursor treats bitmap bit count times two slots as entries, for example 3 set
        // bits gives 6 slots. Buffer slots past that point are child nodes.
        first.reset(node.bitmap.countOneBits() * 2, 0, node.buffer)
        currentIndex = 0
        advance()
    }

    fun advance() {
        var nodeIndex = currentIndex
        // If the current cursor still has entry slots, it is already positioned on an element.
        if (nodes[nodeIndex].index < nodes[nodeIndex].size) {
            return
        }
        while (nodeIndex >= 0) {
            var firstNode = findNextNode(nodeIndex)
            // A -1 here while slots remain means the child just entered yielded nothing. The
            // cursor steps past that child and searches again.
            if (firstNode == -1 && nodes[nodeIndex].index < nodes[nodeIndex].buffer.size) {
                nodes[nodeIndex].index += 1 // go right
                firstNode = findNextNode(nodeIndex)
            }
            if (firstNode != -1) {
                currentIndex = firstNode
                return
            }
            // Before leaving an exhausted level, the parent's cursor moves past the child it just
            // finished.
            if (nodeIndex > 0) {
                nodes[nodeIndex - 1].index += 1
            }
            nodes[nodeIndex].reset(0, 0, TrieNode.EMPTY.buffer)
            nodeIndex--
        }
        hasNextElement = false
    }

    fun findNextNode(i: Int): Int {
        if (nodes[i].index < nodes[i].size) return i
        val buffer = nodes[i].buffer
        val idx = nodes[i].index
        if (idx < buffer.size) {
            val node = buffer[idx] as TrieNode
            // At level 6 the child's whole buffer counts as entries instead of a bitmap-derived
            // count. The nodes array therefore needs at least eight cursors.
            if (i == 6) {
                val foundIterator = nodes[i + 1]
                foundIterator.reset(node.buffer.size, 0, node.buffer)
            } else {
                val foundIterator = nodes[i + 1]
                foundIterator.reset(node.bitmap.countOneBits() * 2, 0, node.buffer)
            }
            return findNextNode(i + 1)
        }

        return -1
    }

    final override fun hasNext(): Boolean = hasNextElement

    override fun next(): Any? {
        if (!hasNextElement) throw NoSuchElementException()
        val result = nodes[currentIndex].next()
        advance()
        return result
    }
}
