/*
 * Stores BufferEntry items in a circular array whose length is a power of two. head marks the
 * first stored slot and tail the next free one; addLast writes at tail and doubles the array once
 * it fills.
 */
package a_plugin

// The capacity is rounded up to a power of two so that indices can wrap with a bit mask.
class RingBuffer @JvmOverloads constructor(elementsNo: Int = 8) {
    private var elements: Array<Any?>
    private var divisionMask: Int
    private var head = 0 // inclusive
    private var tail = 0 // exclusive

    init {
        require(elementsNo >= 1) { "capacity must be >= 1" }
        require(elementsNo <= (1 shl 30)) { "capacity must be <= 2^30" }

        var ts = elementsNo
        // Example: 5 drops to 4, the shifts fill the lower bits to give 7, and the increment gives
        // 8. Exact powers of two are kept as they are.
        if (Integer.bitCount(ts) != 1) {
            ts--
            ts = ts or (ts shr 1)
            ts = ts or (ts shr 2)
            ts = ts or (ts shr 4)
            ts = ts or (ts shr 8)
            ts = ts or (ts shr 16)
            ts++
        }
        divisionMask = ts - 1
        elements = arrayOfNulls(ts)
    }

    fun addLast(q: BufferEntry) {
        elements[tail] = q
        tail = (tail + 1) and divisionMask
        // tail meeting head means the array is full. The segment from head to the end is copied
        // first, then the wrapped front part, so order is restored starting at index 0.
        if (tail == head) {
            val l = elements.size
            val h = head
            val n = l - h
            val newLen = l shl 1
            if (newLen < 0) {
                throw RuntimeException("Max array capacity exceeded")
            }

            val b = arrayOfNulls<Any>(newLen)

            elements.copyInto(b, 0, h, l)
            elements.copyInto(b, n, 0, h)

            elements = b
            head = 0
            tail = l
            divisionMask = newLen - 1
        }
    }
}
