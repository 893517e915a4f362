/*
 * Renders one recommendation tile of a lazy row. It reads the item at the given index and adds
 * start-inset padding to the first tile and end-inset padding to the last. It then passes the id,
 * title, image, rating and layout to the shared tile composable, along with both click callbacks.
 */
package com.evromex.android.foryou.presentation.tiles

import a_plugin.ContentTileContextMenuSelection
import a_plugin.ForYouContent
import a_plugin.TileComposables
import a_plugin.TileLayout
import a_plugin.conditional

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class RecommendationItemContent(
    private val items: List<ForYouContent.Recommendation.RecommendationUI>,
    private val recommendations: List<ForYouContent.Recommendation.RecommendationUI>,
    private val cellType: TileLayout,
    private val onRecommendationClick: (String, String) -> Unit,
    private val onContextMenuClick: (String, ContentTileContextMenuSelection) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // Index 0 takes the start padding, and the index equal to recommendations.lastIndex takes
        // the end padding, so a single-item list (index 0, lastIndex 0) gets both.
        val isFirst = index == 0
        val isLast = index == recommendations.lastIndex
        // Both paddings are built on every call and attached only when their condition holds.
        val firstPadding = FirstItemModifier(Modifier)
        val lastPadding = LastItemModifier(Modifier)
        val modifier =
            Modifier
                .conditional(isFirst) {
                    then(firstPadding)
                }.conditional(isLast) {
                    then(lastPadding)
                }
        // A missing image URL is passed as an empty string.
        TileComposables.RecommendationTile(
            modifier = modifier,
            recipeId = item.id,
            recipeName = item.title,
            recipeImageUrl = item.imageUrl.orEmpty(),
            recipeRating = item.recipeRating,
            tileLayout = cellType,
            onTileClick = onRecommendationClick,
            onContextMenuClick = onContextMenuClick,
        )
    }
}
