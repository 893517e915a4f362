/*
 * Renders the recommendation at one index of a list as a card inside a lazy list item. Both card
 * clicks and context menu clicks are forwarded to the caller with the whole item.
 */
package com.evromex.android.planner.presentation.list.composables

import a_plugin.RecommendationItem
import a_plugin.RecommendationItemCard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.RecommendationItemContent(
    items: List<RecommendationItem>,
    index: Int,
    onItemClickListener: (RecommendationItem) -> Unit,
    onContextMenuClickListener: (RecommendationItem) -> Unit
) {
    // An index outside the list throws IndexOutOfBoundsException. Inside the block, this is the
    // item, so both callbacks receive it and ignore the card's two lambda arguments.
    with(items[index]) {
        RecommendationItemCard(
            id = itemId,
            title = itemTitle,
            imageUrl = image,
            onClickListener = { _, _ -> onItemClickListener(this) },
            onContextMenuClickListener = { _, _ -> onContextMenuClickListener(this) }
        )
    }
}
