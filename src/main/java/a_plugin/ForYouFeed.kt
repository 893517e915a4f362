/*
 * Renders the For You feed in one lazy column. Both public composables reduce their state to a
 * hero and a list of items and pass them, with their callbacks, to ForYouFeedList. That function
 * puts the hero first, then for each item either a theme world teaser or a titled horizontal row
 * of tiles, and skips other kinds. Callbacks are forwarded by position, so public names map to
 * differently named private ones.
 */
package a_plugin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.evromex.android.foryou.presentation.hero.composable.BookmarkedRecommendations
import com.evromex.android.foryou.presentation.tiles.ItemContentTypeLambda
import com.evromex.android.foryou.presentation.tiles.ItemKeyLambda
import com.evromex.android.foryou.presentation.tiles.RecommendationItemContent
import com.garrorio.evromex.R

/*
 * The For You feeds (declared nowhere; written from ForYouContent's calls in ForYouScreenKt): the
 * hero (its image and recipe cards, bookmarked as focusedPills holds) and below it the rows of
 * recipe tiles and the theme worlds' teasers. ForYouFeed shows the recommender's feed,
 * ForYouPortalFeed the For You page's.
 */

@Composable
fun ForYouFeed(
    uiState: ForYouUiState,
    focusedPills: List<String>,
    onSaveRecipe: suspend (String, Boolean) -> Boolean,
    onToggleOvenFirst: () -> Int,
    onCheckBookmarkLimit: (Int) -> Unit,
    onClickPlusPill: (String, String) -> Unit,
    onOpenMealPlan: (String, String, Boolean?) -> Unit,
    onCookingPillClick: (String, String) -> Unit,
    onOpenOverview: () -> Unit,
    onItemAction: (String) -> Unit,
) {
    // The subscription offer (ForYouUiState.Subscribe) has no feed of its own here.
    if (uiState !is ForYouContent) return
    // Items go in a fixed order: bento, wide1, narrow1, wide2 and narrow2, each only when not
    // null, then forYouContentList. onToggleOvenFirst becomes initialPage, onCheckBookmarkLimit
    // becomes onPageChanged and onItemAction becomes navigateToUrl.
    ForYouFeedList(
        uiState.carousel, listOfNotNull(uiState.bento, uiState.wide1, uiState.narrow1, uiState.wide2, uiState.narrow2) + uiState.forYouContentList,
        focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill, onOpenMealPlan, onCookingPillClick, onItemAction,
    )
}

@Composable
fun ForYouPortalFeed(
    uiState: ForYouContentState,
    focusedPills: List<String>,
    onSaveRecipe: suspend (String, Boolean) -> Boolean,
    onToggleOvenFirst: () -> Int,
    onCheckBookmarkLimit: (Int) -> Unit,
    onClickPlusPill: (String, String) -> Unit,
    onOpenMealPlan: (String, String, Boolean?) -> Unit,
    onCookingPillClick: (String, String) -> Unit,
    onItemAction: (String) -> Unit,
    onPortalAction: (String) -> Unit,
    onActivityAction: (String) -> Unit,
) {
    // The portal state already holds its content list, so the list passes through as is, with
    // callbacks mapped by position as in ForYouFeed.
    ForYouFeedList(
        uiState.carousel, uiState.contentList, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit,
        onClickPlusPill, onOpenMealPlan, onCookingPillClick, onItemAction,
    )
}

@Composable
private fun ForYouFeedList(
    hero: ForYouContent.Hero,
    items: List<ForYouContent.ForYouItem>,
    bookmarkedRecommendations: List<String>,
    onBookmarkToggle: suspend (String, Boolean) -> Boolean,
    initialPage: () -> Int,
    onPageChanged: (Int) -> Unit,
    onRecommendationClick: (String, String) -> Unit,
    onCampaignClick: (String, String, Boolean?) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
    navigateToUrl: (String) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize().testTag("forYouFeed")) {
        // The fixed key hero keeps the hero's identity in the column as the items after it change.
        // initialPage and onPageChanged go to it.
        item(key = "hero") {
            BookmarkedRecommendations(
                Modifier, hero, bookmarkedRecommendations, onRecommendationClick, onCampaignClick, onBookmarkToggle, navigateToUrl,
                initialPage, onPageChanged,
            )
        }
        // The rows of tiles: a bento's (narrow) and each horizontal stripe's in its layout; a theme world's teaser.
        items.forEach { item ->
            if (item is ForYouContent.ThemeWorldTeaser) {
                item {
                    // Both links fall back to an empty string when null, so navigateToUrl always
                    // receives a non-null URL.
                    ThemeWorldTeaser(item, onRecommendationClick, { navigateToUrl(it.linkUrl.orEmpty()) }, { navigateToUrl(it.secondaryLinkUrl.orEmpty()) })
                }
                // Skips to the next item, so a teaser gets no tile row.
                return@forEach
            }
            // A bento always lays out NARROW, and a horizontal row uses its own cellType. Any
            // other item kind returns here and adds nothing to the column.
            val (title, recommendations, cellType) = when (item) {
                is ForYouContent.Bento -> Triple(item.title, item.recommendations, TileLayout.NARROW)
                is ForYouContent.Horizontal -> Triple(item.title, item.recommendations, item.cellType)
                else -> return@forEach
            }
            item {
                Text(title, Modifier.padding(dimensionResource(R.dimen.spacing_2s)), AppTheme.colors.text.primary, style = AppTheme.typography.sectionTitle)
                // The row's horizontal padding equals the title's spacing_2s padding, so the first
                // tile lines up with the title.
                LazyRow(contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.spacing_2s))) {
                    // The context menu lambda passes the recipe id on with selection.name, so
                    // onContextMenuClick gets a string rather than the selection.
                    val content = RecommendationItemContent(
                        recommendations, recommendations, cellType, onRecommendationClick,
                    ) { recipeId, selection -> onContextMenuClick(recipeId, selection.name) }
                    val key = ItemKeyLambda({ _, recommendation -> recommendation.id }, recommendations)
                    // Each tile is keyed by its recommendation id. When the key lambda yields null
                    // for an index, the index itself is the key, so index 3 keys as 3.
                    items(
                        recommendations.size,
                        { index -> key(index) ?: index },
                        ItemContentTypeLambda(recommendations),
                    ) { index -> content.invoke(this, index) }
                }
            }
        }
    }
}
