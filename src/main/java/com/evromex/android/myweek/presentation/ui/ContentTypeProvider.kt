/*
 * Turns an item's content type lookup into an index lookup over the items list.
 */
package com.evromex.android.myweek.presentation.ui

import a_plugin.ImageUrlItem

class ContentTypeProvider(
    private val contentType: (ImageUrlItem) -> Any?,
    private val items: List<ImageUrlItem>
) : (Int) -> Any? {

    override fun invoke(index: Int) = contentType(items[index])
}
