/*
 * Tracks a list position as separate index and offset values, with a paged range state that
 * follows the index; setIndexes updates all three together.
 */
package a_plugin

internal class IndexTracker constructor(initialIndex: Int = 0, initialOffset: Int = 0) {
    val rowState: ParcelableValue = ParcelableValue(initialIndex)
    val columnState: ParcelableValue = ParcelableValue(initialOffset)
    val heightTracker: PagedRangeState = PagedRangeState(referenceList = initialIndex, minRegularGap = 90, maxRegularGap = 200)
    var flagged: Boolean = false

    fun setIndexes(index: Int, scrollOffset: Int) {
        // A negative index fails here before any state is written.
        if (!(index >= 0f)) {
            failPrecondition("Index should be non-negative")
        }
        rowState.setIntValue(index)
        this.heightTracker.updateIndex(index)
        columnState.setIntValue(scrollOffset)
    }

    var marker: Any? = null
}
