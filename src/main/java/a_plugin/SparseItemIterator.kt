/*
 * Walks the destinations stored in the owner's nodes by position. Removal writes a shared removed
 * marker into the slot and flags garbage instead of shifting entries. remove needs a preceding
 * next, then steps the index back and clears nextCalled.
 */
package a_plugin

import java.util.NoSuchElementException

public class SparseItemIterator(public val owner: NavGraphMatcher) : MutableIterator<NavDestination> {
    public var nextCalled: Boolean = false
    /**
     * Starting at -1 makes the first next read position 0.
     */
    public var index: Int = -1

    override fun hasNext(): Boolean {
        val i = this.index
        val nodes = this.owner.nodes
        if (i + 1 < nodes.size()) {
            return true
        }
        return false
    }

    override fun next(): NavDestination {
        if (!this.hasNext()) {
            throw NoSuchElementException()
        }
        this.index += 1
        this.nextCalled = true
        val navDestination = this.owner.nodes.valueAt(this.index) as NavDestination
        return navDestination
    }

    override fun remove() {
        if (!this.nextCalled) {
            throw IllegalStateException("You must call next() before you can remove an element")
        } else {
            val nodes = this.owner.nodes
            (nodes.valueAt(this.index) as NavDestination).parent = null
            markRemoved(nodes)
            // Together with clearing nextCalled, this makes a second remove without a new next
            // throw.
            this.index -= 1
            this.nextCalled = false
        }
    }

    /**
     * Skips a slot that already holds the marker, so garbage is set only when a slot actually
     * changes.
     */
    private fun markRemoved(nodes: NavControllerImpl) {
        val i = this.index
        val values = nodes.values
        val current = values[i]
        val marker = AppHelpers2.REMOVED_MARKER
        if (current !== marker) {
            values[i] = marker
            nodes.garbage = true
        }
    }
}
