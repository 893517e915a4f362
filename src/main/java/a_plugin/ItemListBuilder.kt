/*
 * Schedules a prefetch for each item on one line of a scrolling state's layout and returns the
 * resulting handles. Layout info comes from the pending layout while a scroll is pending, and
 * otherwise from the current layout value. With no layout info, the list stays empty. All
 * callbacks share one result list and one counter that starts at 1.
 */
package a_plugin

import kotlin.jvm.internal.Ref

class ItemListBuilder(val source: ScrollingState) : ItemListProvider {
    override fun buildItems(index: Int, caseFunction: MultiCaseFunction?): ArrayList<IdCallback<*>> {
        val items = ArrayList<IdCallback<*>>()
        // A result list is created only when a case function is given; otherwise every callback
        // receives null.
        val callbacks = if (caseFunction != null) ArrayList<Any?>() else null

        // Read the layout info without registering snapshot read observations
        val snapshot = Snapshot.getCurrentThreadSnapshot()
        val readObserver = snapshot?.readObserver
        val previousSnapshot = Snapshot.makeCurrentNonObservable(snapshot)
        try {
            val current = source.let { state ->
                if (state.hasPendingScroll) {
                    state.pendingLayout
                } else {
                    state.layoutInfoState.value
                }
            }

            current?.let { info ->
                val completedCount = Ref.IntRef()
                completedCount.element = 1
                val lineItems = info.itemsForLine(index)

                lineItems.forEach { (itemIndex, constraints) ->
                   items += source.layoutHost.schedulePrefetch(
                       itemIndex,
                       constraints.value,
                       false,
                       FlowMeasureCallback(callbacks, completedCount, lineItems, caseFunction, index, info)
                   )
                }
            }
        } finally {
            // Restoring in finally puts back the previous snapshot and its read observer even if
            // scheduling throws.
            Snapshot.restoreNonObservable(snapshot, previousSnapshot, readObserver)
        }
        return items
    }
}
