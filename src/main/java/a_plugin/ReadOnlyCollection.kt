/*
 * A Collection backed by an ObjectSet, with every query and mutation forwarded to that set. add,
 * remove, clear, removeAll and retainAll are not part of Kotlin's read-only Collection interface,
 * so they can only be reached through this class type. Iteration goes through an ObjectSetWrapper
 * inside a SequenceIterator.
 */
package a_plugin

class ReadOnlyCollection<T> (
        private val delegate: ObjectSet<T> = ObjectSet(),
) : Collection<T> {

        fun add(element: T): Boolean {
                return delegate.add(element)
        }

        fun clear() {
                delegate.clear()
        }

        /**
         * Builds a new wrapper and iterator over the delegate on every call.
         */
        override fun iterator(): Iterator<T> {
                return SequenceIterator(ObjectSetWrapper(delegate))
        }

        fun remove(element: T): Boolean {
                return delegate.remove(element)
        }

        fun removeAll(elements: Collection<T>): Boolean {
                return delegate.removeAll(elements)
        }

        fun retainAll(elements: Collection<T>): Boolean {
                return delegate.retainAll(elements)
        }

        override val size: Int
                get() = delegate.size

        override fun contains(element: T): Boolean {
                return delegate.contains(element)
        }

        override fun containsAll(elements: Collection<T>): Boolean {
                // Tests each element with the delegate's contains and returns true for an empty
                // argument, because all on an empty collection is true.
                return elements.all { it in delegate }
        }

        override fun isEmpty(): Boolean {
                return delegate.isEmpty()
        }
}
