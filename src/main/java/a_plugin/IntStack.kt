/*
 * Stores ints in a growable array where size marks the next free slot.
 */
package a_plugin

/**
 * A simple Integer stack.
 */
class IntStack {

    @JvmField
    var values = IntArray(10)
    @JvmField
    var size = 0

    /**
     * Popping when empty throws and leaves size negative.
     */
    fun pop(): Int = values[--size]

    fun push(x: Int) {
        // Doubles capacity when full, for example 10 to 20 on the eleventh push.
        if (size >= values.size) values = values.copyOf(values.size * 2)
        values[size++] = x
    }

    fun peekOrDefault(default: Int): Int {
        return if (size > 0) values[size - 1] else default
    }
}
