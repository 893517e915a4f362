/*
 * Turns a two-argument key function into an index-only lookup by reading the item at that index
 * and passing both.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeVariantViewModel

private class ItemKeyFunction(
    private val key: (Int, ServingSizeVariantViewModel) -> Any,
    private val items: List<ServingSizeVariantViewModel>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
