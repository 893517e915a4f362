/*
 * Answers a content-type lookup by list index with null for every index; an out-of-range index
 * throws on the list read.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeVariantViewModel

private class ItemContentTypeFunction(private val items: List<ServingSizeVariantViewModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Items carry no distinct content type
        return null
    }
}
