/*
 * Renders recommendation sections in a horizontally scrolling row whose flings snap to items.
 * RecommendationsList walks the sections and hands each Horizontal one to RecommendationsContent,
 * while Feedback sections draw nothing. RecommendationsContent fades its section content in when
 * the section has recommendations, and it shows LoadingIndicator only when its flag asks for it.
 * The list always passes false for that flag, so rows built by the list never show the
 * placeholder.
 */
package a_plugin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.garrorio.evromex.R

/**
 * A placeholder for the content while it's loading.
 */
@Composable
private fun LoadingIndicator(
    loadingAnimation: LoadingAnimationStyle,
    modifier: Modifier,
) {
    // The caller's modifier is applied first, then the placeholder-coloured background in the
    // default surface shape.
    Column(
        modifier = modifier.then(surfaceBackground(AppTheme.colors.placeholder, SurfaceShape.Default)),
        verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
    ) {
        // enabled is fixed to true, so callers of LoadingIndicator cannot switch the animation
        // off.
        AnimatedLoadingContent(
            animation = loadingAnimation,
            enabled = true,
        )
    }
}

/**
 * A phone or tablet specific composable to render a list of recommendations.
 */
@Composable
fun RecommendationsList(
    list: List<ForYouContent>,
    loadingAnimation: LoadingAnimationStyle,
    onRecommendationClick: (String, List<ForYouContent.Horizontal.Content>) -> Unit,
    onContextMenuClick: (String, List<ForYouContent.Horizontal.Content>) -> Unit,
) {
    // The state is remembered so the scroll position survives recomposition, and the same state
    // drives the snapping below.
    val listState = rememberLazyListState()
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
    Box(modifier = Modifier.fillMaxSize()) {
        // Tablet layouts get spacing_4s of side padding and other layouts get spacing_2s, both
        // read from dimension resources.
        val horizontalPadding = if (isTabletLayout()) dimenDp(R.dimen.spacing_4s) else dimenDp(R.dimen.spacing_2s)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
            flingBehavior = flingBehavior,
        ) {
            // No key lambda is given, so items are identified by position and item state follows
            // the index when the list is reordered.
            items(list) { dynamicSection ->
                when (dynamicSection) {
                    is ForYouContent.Horizontal -> {
                        // The loading flag is forced off for every section in this row.
                        RecommendationsContent(
                            carouselSection = dynamicSection,
                            loadingAnimation = loadingAnimation,
                            onRecommendationClick = onRecommendationClick,
                            onContextMenuClick = onContextMenuClick,
                            shouldShowLoadingIndicator = false,
                            modifier = Modifier,
                        )
                    }

                    is ForYouContent.Feedback -> { /* No-op for phone list */
                    }
                }
            }
        }
    }
}

/**
 * Composable for a single recommendation dynamic section.
 * Handles the display of recommendations, loading indicators, and context menu.
 */
@Composable
fun RecommendationsContent(
    carouselSection: ForYouContent.Horizontal?,
    loadingAnimation: LoadingAnimationStyle,
    onRecommendationClick: (String, List<ForYouContent.Horizontal.Content>) -> Unit,
    onContextMenuClick: (String, List<ForYouContent.Horizontal.Content>) -> Unit,
    shouldShowLoadingIndicator: Boolean,
    modifier: Modifier = Modifier,
) {
    // This bottom padding is shared by the section content and the loading placeholder.
    val recommendationSpacing = dimenDp(R.dimen.spacing_5s)
    val modifier = Modifier.padding(bottom = recommendationSpacing)
    // A null section, a null list and an empty list all hide the content, and changes fade in or
    // out instead of switching instantly.
    AnimatedVisibility(
        visible = !carouselSection?.recommendations.isNullOrEmpty(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ContextMenuSheetContent(
            carouselSection = carouselSection,
            loadingAnimation = loadingAnimation,
            onRecommendationClick = onRecommendationClick,
            onContextMenuClick = onContextMenuClick,
            shouldShowLoadingIndicator = shouldShowLoadingIndicator,
            modifier = modifier,
        )
    }
    // This check is separate from the content check above, so when the flag is true the
    // placeholder shows even while recommendations are visible. It uses AnimatedVisibility's
    // default transitions rather than the fade-only ones above.
    AnimatedVisibility(visible = shouldShowLoadingIndicator) {
        LoadingIndicator(
            loadingAnimation = loadingAnimation,
            modifier = modifier,
        )
    }
}
