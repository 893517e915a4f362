package a_plugin

/**
 * A queue of [Int] values backed by an [IntArray] that is expanded as necessary,
 * and tail/head indices which are bitwise AND'ed when incremented to wrap around
 * when the end of the array is reached.
 *
 * Newly-allocated deques will be allocated with an initialCapacity of [DefaultQueueSize]
 *
 * @param initialCapacity the initial capacity of the queue, rounded up to a power of 2.
 */
class IntDeque @JvmOverloads constructor(
    initialCapacity: Int = DefaultQueueSize,
) {
    var head = 0
    var tail = 0
    var mask: Int
    var elements: IntArray

    init {
        if (initialCapacity < 1) {
            Preconditions.throwIllegalArgument("capacity must be >= 1")
        }
        if (initialCapacity > 1 shl 30) {
            Preconditions.throwIllegalArgument("capacity must be <= 2^30")
        }
        // Rounds up to a power of two so mask can wrap indices. For example, 5 becomes
        // highestOneBit(4) shl 1 = 8, 8 stays 8, and 1 gives mask 0.
        val cap = if (initialCapacity.countOneBits() == 1) initialCapacity
        else Integer.highestOneBit(initialCapacity - 1) shl 1
        mask = cap - 1
        elements = IntArray(cap)
    }

    /**
     * Enqueues the specified [element] at the end of this IntDeque.
     */
    fun addLast(element: Int) {
        elements[tail] = element
        tail = (tail + 1) and mask
        // Expanding as soon as tail reaches head means tail == head otherwise only ever means
        // empty.
        if (tail == head) expand()
    }

    private fun expand() {
        val capacity = elements.size
        // r is the count from head to the end. It is copied first, then the wrapped front part,
        // which keeps the order. For example, capacity 8 with head 3 copies 5 then 3.
        val r = capacity - head
        val n = capacity shl 1
        // Doubling past 2^30 overflows to a negative size.
        if (n < 0) throw java.lang.RuntimeException("Max array capacity exceeded")
        val newElements = IntArray(n)
        System.arraycopy(elements, head, newElements, 0, r)
        System.arraycopy(elements, 0, newElements, r, head)
        elements = newElements
        head = 0
        // The whole old array now fills slots 0..capacity-1, so the next write goes to index
        // capacity.
        tail = capacity
        mask = n - 1
    }

    companion object {
        internal const val DefaultQueueSize = 1 shl 3
    }
}
