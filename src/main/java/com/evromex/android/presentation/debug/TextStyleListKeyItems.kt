/*
 * Maps a list index to the key that the given function returns for that item.
 */
package com.evromex.android.presentation.debug

class TextStyleListKeyItems(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
