/*
 * A partial MutableSet whose size, emptiness check and clear all go straight to a backing
 * SnapshotStateMap, leaving the other set operations to subclasses.
 */
package a_plugin

abstract class DelegatingSet<E : Any, K : Any, V : Any>(val delegate: SnapshotStateMap<K?, V>) : MutableSet<E> {
    final override val size: Int
        get() = delegate.size

    final override fun isEmpty(): Boolean = delegate.isEmpty()

    final override fun clear() {
        delegate.clear()
    }
}
