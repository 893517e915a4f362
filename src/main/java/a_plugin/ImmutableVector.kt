/*
 * Persistent list of at most 32 elements held in one flat array. Every change builds a new
 * instance from a copied array and leaves this one unchanged. The shared EMPTY stands for no
 * elements. A change that would pass 32 elements moves into a PersistentVectorBranch with a fresh
 * 32-slot trie, or into the builder for bulk adds.
 */
package a_plugin

class ImmutableVector(
    @JvmField val values: Array<Any?>
) : AbstractPersistentList(),
    PersistentVectorOps {

    companion object {
        @JvmField
        internal val EMPTY = ImmutableVector(emptyArray())
    }

    override fun add(element: Any?): PersistentList {
        val size = size
        val values = values
        // Room is left, so the array is copied with one extra slot: 5 elements become a 6-slot
        // array with the new element at index 5.
        if (size < 32) {
            @Suppress("UNCHECKED_CAST")
            val newValues = values.copyOf(size + 1) as Array<Any?>
            newValues[size] = element
            return ImmutableVector(newValues)
        }

        // At exactly 32, this array is reused as is, and the new element opens slot 0 of a new
        // trie, giving size 33.
        val trie = arrayOfNulls<Any?>(32)
        trie[0] = element
        return PersistentVectorBranch(values, trie, size + 1, 0)
    }

    override fun addAll(elements: Collection<Any?>): PersistentList {
        val size = size
        val elementsSize = elements.size
        if (elementsSize + size <= 32) {
            @Suppress("UNCHECKED_CAST")
            val newValues = values.copyOf(size + elementsSize) as Array<Any?>
            var i = size
            for (element in elements) {
                newValues[i++] = element
            }
            return ImmutableVector(newValues)
        }

        // Totals over 32, such as 30 plus 5, go through the builder.
        return builder().apply { addAll(elements) }.build()
    }

    override fun builder(): PersistentListBuilderImpl = PersistentListBuilderImpl(this, null, values, 0)

    override fun get(index: Int): Any? {
        checkElementIndex(index, size)
        return values[index]
    }

    override val size: Int get() = values.size

    override fun indexOf(element: Any?): Int = values.indexOf(element)

    override fun lastIndexOf(element: Any?): Int = values.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<Any?> {
        checkPositionIndex(index, size)
        return VectorListIterator(values, index, size)
    }

    override fun add(index: Int, element: Any?): PersistentList {
        checkPositionIndex(index, size)
        if (index == size) return add(element)

        val size = size
        val values = values
        if (size < 32) {
            val newValues = values.copyInto(arrayOfNulls(size + 1), 0, 0, index)
            values.copyInto(newValues, index + 1, index, size)
            newValues[index] = element
            @Suppress("UNCHECKED_CAST")
            return ImmutableVector(newValues as Array<Any?>)
        }

        // Full vector: the tail shifts right inside a same-size copy, so the last element drops
        // off. Inserting at 5 moves elements 5..30 to 6..31.
        val newValues = values.copyOf()
        values.copyInto(newValues, index + 1, index, size - 1)
        newValues[index] = element
        // Read from the original array, because slot 31 of the copy now holds a shifted element.
        // The displaced element starts the trie.
        val last = values[31]
        val trie = arrayOfNulls<Any?>(32)
        trie[0] = last
        return PersistentVectorBranch(newValues, trie, size + 1, 0)
    }

    override fun set(index: Int, element: Any?): PersistentList {
        checkElementIndex(index, size)
        val newValues = values.copyOf()
        newValues[index] = element
        return ImmutableVector(newValues)
    }

    override fun removeAt(index: Int): PersistentList {
        checkElementIndex(index, size)

        val singleRemoval = size == 1
        if (singleRemoval) return ImmutableVector.EMPTY
        val newArray = values.copyOf(size - 1)
        // Shifts every element after index left by one, overwriting the removed slot.
        values.copyInto(newArray, destinationOffset = index, startIndex = index + 1, endIndex = size)
        return ImmutableVector(newArray)
    }

    override fun removeItem(predicate: Predicate): PersistentList {
        var newSize = size
        val oldSize = size
        var newValues = values
        var copied = false
        // The array is copied only once the first matching element is found.
        for (index in 0 until oldSize) {
            val element = values[index]
            if (predicate.invoke(element) as Boolean) {
                if (!copied) {
                    newValues = values.copyOf()
                    copied = true
                    // Writing starts at the first match, so earlier elements stay in place.
                    // Removing b from [a,b,c,d] copies c and d to slots 1 and 2, for size 3.
                    newSize = index
                }
            } else if (copied) {
                newValues[newSize] = element
                newSize++
            }
        }
        // Returns this when nothing matched, and the shared EMPTY when every element matched.
        return if (newSize == size) this
        else if (newSize == 0) ImmutableVector.EMPTY
        else ImmutableVector(newValues.copyOfRange(0, newSize))
    }
}
