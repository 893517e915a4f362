/*
 * Adds append to FloatList. When the backing array is full it grows to half again its size, and
 * the default capacity is 16.
 */
package a_plugin

class GrowableFloatList : FloatList {
    constructor() : super(16)

    constructor(capacity: Int) : super(capacity)

    fun add(element: Float) {
        var needed: Int
        // Example: with 16 slots and size 16, needed is 17 and the new length is max(17, 24) = 24.
        // With capacity 0, max(1, 0) still gives one slot.
        if ((data.size < (size + 1).also { needed = it })) {
            data = data.copyOf(newSize = maxOf(needed, data.size * 3 / 2))
        }
        data[size++] = element
    }
}
