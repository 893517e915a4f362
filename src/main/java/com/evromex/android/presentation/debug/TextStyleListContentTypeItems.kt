/*
 * Maps a list index to the content type that the given function returns for that item.
 */
package com.evromex.android.presentation.debug

class TextStyleListContentTypeItems(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
