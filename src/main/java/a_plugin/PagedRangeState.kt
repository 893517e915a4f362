/*
 * Keeps the window of indices around the page that holds a current index as snapshot state;
 * updateIndex recomputes it only when the index actually changes.
 */
package a_plugin

import kotlin.math.max

class PagedRangeState(index: Int, val pageSize: Int, val prefetchPages: Int) : ValueState<IntRange> {

    var currentIndex: Int
    val rangeState: SnapshotMutableValue<IntRange>

    init {
        // Range of the page holding the index, widened by prefetchPages on both sides
        val pageStart = index / pageSize * pageSize
        // Example: index 25, pageSize 10 and prefetchPages 3 give 17 until 33; index 5 gives 0
        // until 13. A pageSize of 0 makes the division throw.
        val range = max(pageStart - prefetchPages, 0) until pageStart + pageSize + prefetchPages
        androidx.compose.runtime.a.o()
        rangeState = SnapshotMutableValue(range, StateEqualityPolicy.DEFAULT)
        currentIndex = index
    }

    fun updateIndex(index: Int) {
        if (index != currentIndex) {
            currentIndex = index
            val pageStart = index / pageSize * pageSize
            rangeState.value = max(pageStart - prefetchPages, 0) until pageStart + pageSize + prefetchPages
        }
    }

    override val value: IntRange
        get() = rangeState.value

    companion object
}
