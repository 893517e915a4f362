/*
 * Iterates an IntLongMap by index, and the iterator object is also the entry it returns. next
 * moves index forward and returns this, so every entry returned reads the container at the current
 * index. Key, value, setValue, equals and hashCode throw before the first next and after a remove.
 * remove deletes the current slot and moves both index and bound back by one.
 */
package a_plugin

internal class MapEntryIterator(
    private val container: IntLongMap
) : MutableIterator<MutableMap.MutableEntry<Any?, Any?>>, MutableMap.MutableEntry<Any?, Any?> {
    private var index = -1
    /**
     * The upper bound is captured at construction and only remove lowers it, so other changes in
     * size are not tracked.
     */
    private var lastIndex = container.size - 1
    private var entryValid = false

    override val key: Any?
        get() = if (entryValid) {
            container.keyAt(index)
        } else {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }

    override val value: Any?
        get() = if (entryValid) {
                container.valueAt(index)
            } else {
                throw IllegalStateException("This container does not support retaining Map.Entry objects")
            }

    override fun setValue(newValue: Any?): Any? {
        return if (entryValid) {
            container.setValueAt(index, newValue)
        } else {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }
    }

    override fun hasNext() = index < lastIndex

    override fun next(): MutableMap.MutableEntry<Any?, Any?> = if (hasNext()) {
        ++index
        entryValid = true
        this
    } else {
        throw NoSuchElementException()
    }

    override fun remove() {
        if (entryValid) {
            // Post-decrement: with index 1 and lastIndex 2, removeAt(1) runs, then index becomes 0
            // and lastIndex 1, so hasNext stays true and the next call reads index 1 again.
            container.removeAt(index--)
            lastIndex--
            entryValid = false
        } else {
            throw IllegalStateException()
        }
    }

    override fun toString(): String = "${key}=$value"

    /**
     * Returns false for objects that are not a Map.Entry, but throws first when there is no
     * current entry.
     */
    override fun equals(other: Any?): Boolean {
        if (entryValid) {
            if (other is Map.Entry<*, *>) {
                return other.key == container.keyAt(index) && other.value == container.valueAt(index)
            }
        } else {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }
        return false
    }

    override fun hashCode(): Int {
        if (entryValid) {
            val key = container.keyAt(index)
            val value = container.valueAt(index)
            // XOR of key and value hashes, with null as 0, as the Map.Entry contract requires.
            return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
        } else {
            throw IllegalStateException("This container does not support retaining Map.Entry objects")
        }
    }
}
