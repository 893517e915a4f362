/*
 * Builds a recipe header: a horizontal pager of images or videos and, when the recipe asks for it,
 * a one-time flyout animation of the first asset drawn on top. RecipeDetailHeaderCarousel records
 * the header box height and passes it lazily to rememberRecipeImageAnimation. That function drives
 * its animatables in a LaunchedEffect and returns an ImageSnapshotFlyoutAnimationState on each
 * recomposition. RecipeHeaderImage reads that state to draw a scrim and a moving, fading copy of
 * the first asset. The running and played flags are saveable, so the flyout is not replayed once
 * finished.
 */
package com.evromex.android.recipe.presentation.composable.header

import a_plugin.HeaderAnimation
import a_plugin.ImageSnapshotFlyoutAnimationState
import a_plugin.RecipeDetailsUiModel
import a_plugin.RemoteImage
import a_plugin.VideoPlayerComposables
import a_plugin.VideoPlayerFrame
import a_plugin.VideoPlayerMediaSourceFactory
import a_plugin.trackVisibility
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import com.garrorio.evromex.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

val EXPANDED_HEIGHT = 506.dp
val COLLAPSED_HEIGHT = 366.dp
val MIN_HEIGHT = 64.dp

@Composable
fun BoxScope.RecipeHeaderImage(
    imageUrl: String?,
    animationState: ImageSnapshotFlyoutAnimationState,
    modifier: Modifier = Modifier,
) {
    // Outside the animation this draws nothing, so the pager underneath shows through unchanged.
    if (animationState.isAnimationRunning) {
        Box(modifier = modifier.matchParentSize()) {
            // Dimmed backdrop behind the flying image
            Box(
                Modifier
                    .graphicsLayer { alpha = animationState.backgroundScrimAlpha }
                    .fillMaxSize()
                    .background(Color.Black, RectangleShape)
            )
            // The same shape feeds both clip and border, so the 8 dp border follows the rounded
            // corners.
            val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))
            RemoteImage(
                imageUrl,
                Modifier
                    .graphicsLayer {
                        // Values set in the graphicsLayer block are read when drawing, so each
                        // animation frame redraws the layer without re-measuring it.
                        scaleX = animationState.imageScale
                        scaleY = animationState.imageScale
                        alpha = animationState.imageAlpha
                    }
                    .clip(shape)
                    .offset { animationState.imageOffset.round() }
                    .border(8.dp, MaterialTheme.colorScheme.surface, shape)
                    .blur(animationState.blurRadius)
                    .fillMaxWidth(),
                null,
                ContentScale.Crop
            )
        }
    }
}

@Composable
fun RecipeHeaderVideo(
    videoUrl: String,
    mediaSourceFactory: VideoPlayerMediaSourceFactory,
) {
    Box {
        VideoPlayerFrame(false) {
            VideoPlayerComposables.VideoPlayerPresentation(videoUrl, mediaSourceFactory, Modifier)
        }
    }
}

@Composable
private fun rememberRecipeImageAnimation(
    startAnimation: Boolean,
    imageHeightProvider: () -> Int?,
): ImageSnapshotFlyoutAnimationState {
    // The effect below is keyed only on shouldAnimate, so the updated state lets it read the
    // newest provider when it starts.
    val currentImageHeightProvider = rememberUpdatedState(imageHeightProvider)
    val backgroundAlpha = remember { Animatable(0f) }
    val flashAlpha = remember { Animatable(0f) }
    val animatedScale = remember { Animatable(1f) }
    val animatedOffset = remember { Animatable(Offset(0f, 0f), Offset.VectorConverter) }
    // The image starts fully transparent, so nothing is visible before the effect snaps it to
    // opaque.
    val imageAlpha = remember { Animatable(0f) }
    val animatedBlurRadius = remember { Animatable(0.dp, Dp.VectorConverter) }
    // Saved so the animation neither replays nor gets lost on configuration changes
    val isAnimationRunning = rememberSaveable { mutableStateOf(false) }
    // isAnimationRunning survives a configuration change mid-run, while hasAnimationPlayed stops
    // the animation from replaying after it finishes.
    val hasAnimationPlayed = rememberSaveable { mutableStateOf(false) }

    // Including the running flag keeps the key true even if startAnimation drops to false mid-run,
    // so the effect is not cancelled halfway.
    val shouldAnimate = startAnimation || isAnimationRunning.value
    LaunchedEffect(shouldAnimate) {
        // After a restore mid-run, running is true and played is false, so the effect starts again
        // from the beginning.
        if (!shouldAnimate || hasAnimationPlayed.value) return@LaunchedEffect
        isAnimationRunning.value = true
        // If the box has not been measured yet, the height is 0 and the image does not slide. With
        // a height of 900 px, the image starts 900 px down and moves up to 0.
        val imageHeight = currentImageHeightProvider.value()?.toFloat() ?: 0f
        animatedOffset.snapTo(Offset(0f, imageHeight))
        animatedScale.snapTo(1f)
        backgroundAlpha.snapTo(1f)
        imageAlpha.snapTo(1f)
        // coroutineScope waits for all of its children, so the fade-out phase begins only after
        // the slide phase has completed.
        coroutineScope {
            launch { animatedOffset.animateTo(Offset(0f, 0f)) }
            launch { flashAlpha.animateTo(1f) }
            launch { animatedBlurRadius.animateTo(0.dp) }
        }
        coroutineScope {
            launch { backgroundAlpha.animateTo(0f) }
            launch { imageAlpha.animateTo(0f) }
            launch { flashAlpha.animateTo(0f) }
        }
        // Played is set before running is cleared, so a restart caused by the key change returns
        // at the guard.
        hasAnimationPlayed.value = true
        isAnimationRunning.value = false
    }

    // Reading each Animatable's value here makes the caller recompose on every animation frame.
    return ImageSnapshotFlyoutAnimationState(
        isAnimationRunning.value,
        flashAlpha.value,
        backgroundAlpha.value,
        animatedScale.value,
        animatedOffset.value,
        imageAlpha.value,
        animatedBlurRadius.value
    )
}

@Composable
internal fun RecipeDetailHeaderCarousel(
    recipeDetailsUIModel: RecipeDetailsUiModel,
    videoPlayerMediaSourceFactory: VideoPlayerMediaSourceFactory,
    onHeaderImageVisible: () -> Unit,
    onHeaderImageNotVisible: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Null or empty carousel assets fall back to the single header image, so the pager always has
    // at least one page; a recipe without images has a page without an address, which draws nothing.
    val pagerItems = if (!recipeDetailsUIModel.carouselAssets.isNullOrEmpty()) {
        recipeDetailsUIModel.carouselAssets
    } else {
        listOf(recipeDetailsUIModel.headerImageUrl)
    }
    // pageCount is a lambda, so the pager reads the current list size rather than a captured one.
    val pagerState = rememberPagerState(
        pageCount = { pagerItems.size }
    )
    // Height in pixels, taken from the box's onSizeChanged; null until the first measurement.
    val imageHeight = remember { mutableStateOf<Int?>(null) }

    val animationState = rememberRecipeImageAnimation(
        recipeDetailsUIModel.headerAnimation == HeaderAnimation.ImageSnapshotFlyout,
        imageHeightProvider = { imageHeight.value }
    )

    // The visibility callbacks are attached to the whole header, so they cover both the pager and
    // the overlay.
    AnimatedContent(
        targetState = pagerState,
        modifier = modifier.trackVisibility(onHeaderImageVisible, onHeaderImageNotVisible),
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "PagerFadeInAnimation"
    ) { state ->
        Box(Modifier.onSizeChanged { imageHeight.value = it.height }) {
            HorizontalPager(state = state) { page ->
                val assetUrl = pagerItems[page]
                // The suffix check ignores case, so "clip.MP4" plays as a video. Null and every
                // other address go to RemoteImage.
                if (assetUrl != null && assetUrl.endsWith(".mp4", ignoreCase = true)) {
                    RecipeHeaderVideo(assetUrl, videoPlayerMediaSourceFactory)
                } else {
                    RemoteImage(assetUrl, Modifier.fillMaxSize(), null, ContentScale.Crop)
                }
            }
            // The overlay always shows the first asset, whatever page is current. It is drawn
            // after the pager, so it sits on top. first() cannot fail because pagerItems is never
            // empty.
            RecipeHeaderImage(pagerItems.first(), animationState)
        }
    }
}
