/*
 * Draws the item at a lazy list index as a grid card, passing its recipe id and title to the click
 * or context menu listener.
 */
package com.evromex.android.myweek.presentation.ui

import a_plugin.EnterpriseGridItem
import a_plugin.ImageUrlItem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RecommendationItemContent(
    private val items: List<ImageUrlItem>,
    private val onItemClickListener: (String, String) -> Unit,
    private val onContextMenuClickListener: (String, String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or this throws.
        val item = items[index]
        // Both callbacks ignore their own arguments; the captured item supplies both values.
        EnterpriseGridItem(
            recipeId = item.recipeId,
            recipeTitle = item.title,
            imageUrl = item.image,
            onClick = { _, _ -> onItemClickListener(item.recipeId, item.title) },
            onContextMenuClick = { _, _ -> onContextMenuClickListener(item.recipeId, item.title) }
        )
    }
}
