/*
 * Lazily yields a SparseLongSet's members: overflow values first, in their stored order, then each
 * set bit of lowBits as base plus bit index, then each set bit of highBits as base plus 64 plus
 * index.
 */
package a_plugin

internal class BitmaskSequence(val set: SparseLongSet) : Sequence<Long> {
    override fun iterator(): Iterator<Long> =
        iterator {
            set.overflow?.forEach {
                yield(it)
            }
            if (set.lowBits != 0L) {
                // Start at the lowest bit to emit elements in ascending order.
                for (i in 0 until Long.SIZE_BITS) {
                    if ((1L shl i) and set.lowBits != 0L) {
                        yield(set.base + i.toLong())
                    }
                }
            }

            if (set.highBits == 0L) return@iterator
            for (i in 0 until Long.SIZE_BITS) {
                if ((1L shl i) and set.highBits != 0L) {
                    // Example: with base 100 and bit 3 of highBits set, this yields 167.
                    yield(set.base + Long.SIZE_BITS + i.toLong())
                }
            }
        }
}
