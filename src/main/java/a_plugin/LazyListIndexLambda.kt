/*
 * Two-mode lambda chosen by index: index 0 finds an item key's position in the scroller's items,
 * and any other index scrolls to a position.
 */
package a_plugin

class LazyListIndexLambda(
    val state: LazyItemScroller,
    val index: Int,
) : Function1<Any?, Any> {
    override fun invoke(itemKey: Any?): Any {
        when (index) {
            0 -> {
                // The provider is invoked on every call, so the scan sees the current items and
                // returns the first match. For example, keys [a, b, a] with a give 0, and a key
                // that is not there gives -1.
                val newItems = state.itemProvider.invoke() as ItemKeys
                repeat(newItems.itemCount) { i ->
                    if (newItems.getKey(i) == itemKey) return i
                }
                return -1
            }

            else -> {
                val target = itemKey as Int
                val items = state.itemProvider.invoke() as ItemKeys
                // Any position outside [0, itemCount) is reported. For example, target 5 with 5
                // items is reported.
                if (target < 0 || target >= items.itemCount) {
                    ErrorReporter.reportIllegalArgument(
                        "Can't scroll to index $target, it is out of bounds [0, ${items.itemCount})"
                    )
                }
                // The scroll is launched on the state's scope and not awaited, so true only means
                // it was started.
                CoroutineLauncher.launch(state.coroutineScope, null, null, ScrollToIndexLambda(state, target, null, 0), 3)
                return true
            }
        }
    }
}
