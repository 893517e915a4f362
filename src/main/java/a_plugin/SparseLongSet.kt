/*
 * Stores membership by offset from base. Offsets 0 to 63 sit in lowBits, 64 to 127 in highBits,
 * and negative offsets in overflow, which is searched through nc7.i. Each update returns a new
 * instance, or the same instance when nothing changes. Adding at offset 128 or more moves the
 * window up and spills the bits it passes into overflow. minus and union combine whole words when
 * both sets share a base and an overflow reference, and otherwise go element by element through
 * remove and add.
 */
package a_plugin

/**
 * Immutable set of longs: two 64-bit words cover [base, base + 128),
 * values below base are kept in a sorted overflow array.
 */
class SparseLongSet(
    val highBits: Long,
    val lowBits: Long,
    val base: Long,
    val overflow: LongArray?,
) : Iterable<Long> {

    /**
     * EMPTY is matched by identity only, so an empty set that is not the EMPTY instance takes the
     * element-by-element path.
     */
    operator fun minus(other: SparseLongSet): SparseLongSet {
        if (other === EMPTY) {
            return this
        }

        if (this === EMPTY) {
            return EMPTY
        }

        val otherBase = other.base
        val otherLow = other.lowBits
        val otherHigh = other.highBits
        val otherOverflow = other.overflow

        // Array == compares references, so this shortcut applies only when both sets share one
        // overflow array; every shared overflow value is removed and the word bits are cleared.
        if (otherBase == base && otherOverflow == overflow) {
            // Two null overflow arrays also compare equal, so sets with the same base and no
            // overflow subtract by masking the two words.
            return SparseLongSet(
                highBits = highBits and otherHigh.inv(),
                lowBits = lowBits and otherLow.inv(),
                base = base,
                overflow = null,
            )
        }

        // Otherwise each member of other is removed in turn: overflow values, then otherBase + i,
        // then otherBase + 64 + i. remove ignores values this set does not hold.
        var difference: SparseLongSet = this

        otherOverflow?.let { items ->
            items.forEach { bit ->
                difference = difference.remove(bit)
            }
        }

        if (otherLow != 0L) {
            (0 until 64).forEach { i ->
                if (otherLow and (1L shl i) != 0L) {
                    val bit = otherBase + i
                    difference = difference.remove(bit)
                }
            }
        }

        if (otherHigh != 0L) {
            (0 until 64).forEach { i ->
                if (otherHigh and (1L shl i) != 0L) {
                    val bit = otherBase + 64 + i
                    difference = difference.remove(bit)
                }
            }
        }

        return difference
    }

    /**
     * Returns this same instance when n is absent or at offset 128 or more, and otherwise a copy
     * with that one member cleared.
     */
    fun remove(n: Long): SparseLongSet {
        val offset = n - base
        return when {
            offset in 0L..<64L -> {
                val bit = 1L shl offset.toInt()
                if (lowBits and bit != 0L) {
                    SparseLongSet(highBits, lowBits and bit.inv(), base, overflow)
                } else this
            }

            offset in 64L..<128L -> {
                val bit = 1L shl (offset.toInt() - 64)
                if (highBits and bit != 0L) {
                    SparseLongSet(highBits and bit.inv(), lowBits, base, overflow)
                } else this
            }

            offset < 0 -> {
                // A non-negative index from nc7.i counts as a hit, and the copy drops that slot:
                // [2, 5, 9] with idx 1 gives [2, 9]. A lone item leaves overflow null. The return
                // inside let exits remove directly.
                overflow?.let { items ->
                    val idx = nc7.i(items, n)
                    if (idx >= 0) {
                        val newItems = when {
                            items.size == 1 -> null
                            else -> LongArray(items.size - 1).also { array ->
                                if (idx > 0) {
                                    items.copyInto(array, 0, 0, idx)
                                }
                                if (idx < items.size - 1) {
                                    items.copyInto(array, idx, idx + 1, items.size)
                                }
                            }
                        }
                        return SparseLongSet(highBits, lowBits, base, newItems)
                    } else this
                } ?: this
            }

            else -> this
        }
    }

    /**
     * Offsets below 128 are answered by the two words. Larger offsets are never stored, so they
     * give false. Negative offsets fall back to the overflow search.
     */
    fun contains(n: Long): Boolean {
        val offset = n - base

        return when {
            offset in 0L..<64L -> (lowBits and (1L shl offset.toInt())) != 0L
            offset in 64L..<128L -> (highBits and (1L shl (offset.toInt() - 64))) != 0L
            offset > 0 -> false
            else -> {
                overflow?.let { items ->
                    nc7.i(items, n) >= 0
                } ?: false
            }
        }
    }

    /**
     * Yields lazily: overflow values first, then low-word members rising from base, then high-word
     * members.
     */
    override fun iterator(): Iterator<Long> {
        return sequence {
            overflow?.forEach { yield(it) }
            if (lowBits != 0L) {
                for (i in 0 until 64) {
                    if (lowBits and (1L shl i) != 0L) {
                        yield(base + i)
                    }
                }
            }
            if (highBits != 0L) {
                for (i in 0 until 64) {
                    if (highBits and (1L shl i) != 0L) {
                        yield(base + 64 + i)
                    }
                }
            }
        }.iterator()
    }

    /**
     * Returns this same instance when n is already present.
     */
    fun add(n: Long): SparseLongSet {
        val offset = n - base
        when {
            offset in 0L..<64L -> {
                val bit = 1L shl offset.toInt()
                if (lowBits and bit == 0L) {
                    return SparseLongSet(highBits, lowBits or bit, base, overflow)
                }
            }

            offset in 64L..<128L -> {
                val bit = 1L shl (offset.toInt() - 64)
                if (highBits and bit == 0L) {
                    return SparseLongSet(highBits or bit, lowBits, base, overflow)
                }
            }

            // At offset 128 or more, contains is always false, so this branch always rebases.
            // Example: base 0, n 200 and both words set give targetBase 201 / 64 * 64 = 192. The
            // first pass spills lowBits and slides highBits down to base 64. The second pass
            // spills those and stops with both words empty. The recursive add then sets bit 8 of
            // lowBits at base 192.
            offset >= 128L -> {
                if (!contains(n)) {
                    // Move the base up so that n fits, spilling the passed-over bits into the overflow array
                    var targetBase = (n + 1) / 64 * 64
                    // A negative target becomes Long.MAX_VALUE - 127, whose 128-value window ends
                    // at the largest long.
                    if (targetBase < 0) {
                        targetBase = Long.MAX_VALUE - 128 + 1
                    }
                    var newBase = base
                    var newLow = lowBits
                    var newHigh = highBits
                    var spilled: y0c? = null
                    // Each pass copies the low word's members into a builder seeded with the old
                    // overflow. It then stops if the high word is empty, or slides the high word
                    // down to become the low word, 64 higher. Reaching targetBase stops early and
                    // keeps both remaining words at that base.
                    while (true) {
                        if (newBase >= targetBase) {
                            targetBase = newBase
                            break
                        }
                        if (newLow != 0L) {
                            if (spilled == null) {
                                spilled = y0c(overflow)
                            }
                            for (i in 0 until 64) {
                                if (newLow and (1L shl i) != 0L) {
                                    spilled.a.a(i + newBase)
                                }
                            }
                        }
                        if (newHigh == 0L) {
                            newLow = 0L
                            break
                        }
                        newBase += 64
                        newLow = newHigh
                        newHigh = 0L
                    }
                    // With no spill, the old overflow is kept. Otherwise list.b entries of list.a
                    // are copied into a fresh array, and zero entries give null.
                    val newOverflow = spilled?.let { builder ->
                        val list = builder.a
                        val size = list.b
                        if (size == 0) {
                            null
                        } else {
                            val content = list.a
                            LongArray(size) { content[it] }
                        }
                    } ?: overflow
                    return SparseLongSet(newHigh, newLow, targetBase, newOverflow).add(n)
                }
            }

            else -> {
                // With no overflow array, n starts a one-element array. Otherwise a negative idx
                // encodes the insertion slot as -(idx + 1): idx -2 gives slot 1, so n lands
                // between items[0] and items[1].
                val items = overflow ?: return SparseLongSet(highBits, lowBits, base, longArrayOf(n))
                val idx = nc7.i(items, n)
                if (idx < 0) {
                    val insertAt = -(idx + 1)
                    val newItems = LongArray(items.size + 1)
                    items.copyInto(newItems, 0, 0, insertAt)
                    items.copyInto(newItems, insertAt + 1, insertAt, items.size)
                    newItems[insertAt] = n
                    return SparseLongSet(highBits, lowBits, base, newItems)
                }
            }
        }

        // Reached only when n is already present.
        return this
    }


    /**
     * Prefixes the default class-and-hash text, then lists members in iteration order.
     */
    override fun toString(): String {
        return super.toString() + " [" + buildString {
            this@SparseLongSet.forEachIndexed { idx, v ->
                if (idx > 0) append(", ")
                append(v)
            }
        } + ']'
    }

    /**
     * EMPTY is matched by identity. Sets with equal bases and the same overflow reference,
     * including both null, merge by OR-ing their words and keeping that overflow.
     */
    fun union(other: SparseLongSet): SparseLongSet {
        when {
            other === EMPTY -> {
                return this
            }

            this === EMPTY -> {
                return other
            }

            other.base == base && other.overflow == overflow -> {
                return SparseLongSet(
                    highBits = highBits or other.highBits,
                    lowBits = lowBits or other.lowBits,
                    base = base,
                    overflow = overflow,
                )
            }

            else -> {
                if (overflow == null) {
                    // Without an overflow array, fold this set's bits into the other set
                    var union: SparseLongSet = other

                    if (lowBits != 0L) {
                        (0 until 64).forEach { i ->
                            if (lowBits and (1L shl i) != 0L) {
                                union = union.add(base + i)
                            }
                        }
                    }

                    if (highBits != 0L) {
                        (0 until 64).forEach { i ->
                            if (highBits and (1L shl i) != 0L) {
                                union = union.add(base + 64 + i)
                            }
                        }
                    }

                    return union
                } else {
                    // This set has an overflow array, so other's overflow values and both of its
                    // words are added here one by one, and add may rebase along the way.
                    var union: SparseLongSet = this

                    other.overflow?.let { items ->
                        items.forEach { item ->
                            union = union.add(item)
                        }
                    }

                    val otherLow = other.lowBits
                    if (otherLow != 0L) {
                        (0 until 64).forEach { i ->
                            if (otherLow and (1L shl i) != 0L) {
                                union = union.add(other.base + i)
                            }
                        }
                    }

                    val otherHigh = other.highBits
                    if (otherHigh != 0L) {
                        (0 until 64).forEach { i ->
                            if (otherHigh and (1L shl i) != 0L) {
                                union = union.add(other.base + 64 + i)
                            }
                        }
                    }

                    return union
                }
            }
        }
    }

    companion object {
        /**
         * The shared empty instance that minus and union check by identity. With base 0, adding a
         * negative value puts it into overflow.
         */
        val EMPTY = SparseLongSet(0L, 0L, 0L, null)
    }
}
