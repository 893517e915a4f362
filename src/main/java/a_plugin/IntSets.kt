/*
 * Provides a shared empty IntStack2 and a factory that builds a stack with capacity equal to the
 * number of elements. The factory appends the elements after the stack's current size.
 */
package a_plugin

object IntSets {
    @JvmField
    val EMPTY = IntStack2(0)

    @JvmStatic
    fun of(vararg elements: Int): IntStack2 =
        IntStack2(elements.size).apply {
            // Elements are inserted at the current end of the list.
            val initialSize = size
            if (initialSize < 0 || initialSize > size) {
                throwIndexOutOfBoundsException("")
            }
            if (elements.isNotEmpty()) {
                ensureCapacity(size + elements.size)
                val values = this.values
                val tail = size
                if (initialSize != tail) {
                    values.copyInto(
                        values,
                        initialSize + elements.size,
                        initialSize,
                        tail
                    )
                }
                // The elements are copied starting at the old size, and the size then grows by
                // their count. For example, of(1, 2, 3) yields a stack of size 3 holding 1, 2, 3.
                elements.copyInto(values, initialSize)
                size += elements.size
            }
        }
}
