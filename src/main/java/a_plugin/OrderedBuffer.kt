/*
 * Holds the range, clock, ordering settings and entry list of a buffer, plus three index fields
 * that start unset at -1. resolveIndex fills in an unset index from currentIndex according to how
 * two timestamps compare.
 */
package a_plugin

class OrderedBuffer(
    val startEpochMillis: Long,
    val endEpochMillis: Long,
    val clock: Clock3,
    val ascending: Boolean,
    val policy: ComparisonPolicy,
    val comparator: Comparator<Any>
) {
    val cache = TimeWindow()

    val entries = ArrayList<Any?>()

    var firstIndex: Int = -1

    var lastIndex: Int = -1

    var currentIndex: Int = -1

    /** Resolves an unset index (-1) from the relative order of the two timestamps. */
    fun resolveIndex(idx: Int, a: Timestamp, b: Timestamp): Int =
        if (idx == -1) when (compareTimestamps(a, b)) {
            // For example, when currentIndex is 5 this branch gives 4.
            TimestampOrder.SameOrder3 -> currentIndex - 1
            TimestampOrder.IsoOrder -> currentIndex
            TimestampOrder.PartialOrder3 -> -1
        } else idx

}
