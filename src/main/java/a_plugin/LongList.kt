/*
 * Appendable list of longs kept in LongBitSet's words array and size counter.
 */
package a_plugin

class LongList(capacity: Int = 16) : LongBitSet(capacity) {

    fun add(value: Long) {
        val newSize = size + 1
        if (words.size < newSize) {
            // Grows by half: a full 16-slot array gives max(17, 24) = 24 slots, and an empty array
            // grows to max(1, 0) = 1.
            words = words.copyOf(maxOf(newSize, words.size * 3 / 2))
        }

        words[size] = value
        size++
    }
}
