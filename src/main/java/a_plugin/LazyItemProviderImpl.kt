/*
 * Serves lazy-list items from an item source, wrapping each item's content in pinning tied to the
 * state holder's pinned items. Equality and hash code depend only on the item source, so providers
 * sharing a source compare equal.
 */
package a_plugin

import androidx.compose.runtime.Composable

internal class LazyItemProviderImpl(
    private val stateHolder: LazyItemState,
    private val itemsSource: LazyItemSource,
    private val keyIndexMap: LazyKeyIndexMap,
    private val itemKeyMap: LazyItemKeyMap,
) : LazyItemProvider {

    override fun getIndex(key: Any): Int =
        (itemKeyMap as LazyItemKeyMapImpl).getIndex(key)

    override val itemCount: Int get() = itemsSource.intervals.size

    /**
     * Keys from the key map take precedence; a null there falls back to the source's key for the
     * same index.
     */
    override fun getKey(index: Int) =
        (itemKeyMap as LazyItemKeyMapImpl).getKey(index) ?: itemsSource.getKey(index)

    override fun getContentType(index: Int) = itemsSource.getContentType(index)

    @Composable
    override fun Item(
        index: Int,
        key: Any
    ) {
        PinnableItem(key, index, stateHolder.pinnedItems) {
            itemsSource.ItemContent(index)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProviderImpl) return false
        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int = itemsSource.hashCode()
}
