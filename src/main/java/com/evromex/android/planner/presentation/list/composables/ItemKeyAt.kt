package com.evromex.android.planner.presentation.list.composables

// Maps a lazy list index to the key of the item at that index
class ItemKeyAt(
    private val key: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
