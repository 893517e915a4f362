/*
 * Adapts an items source and a key-index map to the item provider interface, composing each item
 * through LayoutMeasurer together with the list state's pinned items.
 */
package a_plugin

import androidx.compose.runtime.Composable

public class LazyListItemProvider internal constructor(
    val state: ListState,
    val itemsSource: LazyGridScope,
    val keyIndexMap: LazyItemKeyMap
) : ItemProvider {

    /**
     * Counts the entries that getIntervals returns.
     */
    override val itemCount: Int get() = itemsSource.getIntervals().size

    /**
     * Falls back to the source's default key when the map holds no key for the index.
     */
    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: itemsSource.getDefaultKey(index)

    override fun getIndex(key: Any) = keyIndexMap.getIndex(key)

    override fun getContentType(index: Int): Any? = itemsSource.getContentType(index)

    @Composable
    override fun Item(index: Int, key: Any) {
        LayoutMeasurer(
            key,
            index,
            state.pinnedItems
        ) {
            itemsSource.Item(index)
        }
    }

    /**
     * Only the items source takes part in equality, which matches hashCode, so state and
     * keyIndexMap are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyListItemProvider) return false

        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int {
        return itemsSource.hashCode()
    }
}
