/*
 * Builds the Compose UI for a bento grid of recipe recommendations: a titled header container,
 * image tiles with a gradient, title and menu button, and skeleton placeholders.
 * bentoGridAnimatedContent is the entry point. It picks device-dependent padding, fades
 * bentoGridSection in when the bento has recommendations, and separately fades bentoGridPreview in
 * when isPreview is true, so both can show at once. adaptiveLayout decides row or column from
 * isTablet and hands each child a matching modifier. Click callbacks are passed down unchanged and
 * are always invoked with a recommendation's id then its title.
 */
package a_plugin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R

object BentoGridUi {

    @Composable
    fun adaptiveLayout(content: @Composable (Modifier) -> Unit) {
        // Tablets lay children side by side and other devices stack them; the content lambda
        // receives the modifier suited to the chosen direction, so the same content works in
        // either layout.
        if (isTablet()) {
            spacedRow(content)
        } else {
            spacedColumn(content)
        }
    }

    @Composable
    fun spacedColumn(content: @Composable (Modifier) -> Unit) {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
            horizontalAlignment = Alignment.Start
            ) {
            // Every stacked child receives fillMaxWidth, so each spans the column.
            content(Modifier.fillMaxWidth())
        }
    }

    @Composable
    fun spacedRow(content: @Composable (Modifier) -> Unit) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
            verticalAlignment = Alignment.Top
        ) {
            // Every child receives the same 0.5 weight; since weights are relative, the children
            // always share the row width equally after spacing, e.g. two children each take half.
            content(Modifier.weight(0.5f))
        }
    }

    @Composable
    fun recommendationHeader(
        bento: GuidanceBase.Bento?,

        isPreview: Boolean,
        modifier: Modifier,
        content: @Composable () -> Unit
    ) {
        // The container tokens resolve a Large style that is applied on top of the caller's
        // modifier, so caller padding wraps the styled container.
        val containerTokens = appTokens().container
        Column(
            modifier = modifier.applyStyle(resolveStyle(containerTokens, StyleSize.Large)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
            horizontalAlignment = Alignment.Start
        ) {
            // isLoading follows isPreview, with a fixed 120dp width and the size_24x24 height; the
            // title falls back to an empty string when bento is null, as on the preview path.
            SkeletonBox(
                isLoading = isPreview,
                width = 120.dp,
                height = dimensionResource(R.dimen.size_24x24)
            ) {
                AppText(text = bento?.title.orEmpty())
            }
            // The inner block spaces the caller's content by spacing_1s, tighter than the
            // spacing_2s between the title and this block.
            Column(
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
                horizontalAlignment = Alignment.Start
            ) {
                content()
            }
        }
    }

    @Composable
    fun bentoGridSection(
        bento: GuidanceBase.Bento,
        onRecommendationClick: (String, String) -> Unit,
        onContextMenuClick: (String, String) -> Unit,
        modifier: Modifier
    ) {
        // With fewer than four recommendations, e.g. three, the count is logged and nothing is
        // drawn, not even the header; four or more proceed.
        if (bento.recommendations.size < 4) {
            HeaderLogger.log("Hide bento grid section - not enough recommendations: ${bento.recommendations.size}")
            return
        }

        // isPreview is false here, so the title slot shows the bento's real title.
        recommendationHeader(bento,  false, modifier) {
            recipeRecommendationList(
                recommendations = bento.recommendations,
                onRecommendationClick = onRecommendationClick,
                onContextMenuClick = onContextMenuClick
            )
        }

    }


    @Composable
    fun bentoGridPreview(modifier: Modifier) {
        // A null bento leaves the title text empty; the loading state from isPreview true fills
        // that slot instead.
        recommendationHeader(
            bento = null,
            isPreview = true,
            modifier = modifier
        ) {
            previewBentoSection()
        }
    }

    @Composable
    fun previewBentoSection() {
        adaptiveLayout {
        }
    }

    @Composable
    fun bentoDivider(height: Float) {
        // Loading is always on here; the inner Box gives the placeholder its full width and the
        // requested height, converted from a Float, e.g. 8f gives 8dp.
        SkeletonBox(
            isLoading = true,
            height = height.dp
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height.dp)
            )
        }
    }

    @Composable
    fun recipeRecommendationCard(
        recommendation: GuidanceBase.RecipeList.Recommendation,
        spacing_xs: Float,
        onRecommendationClick: (String, String) -> Unit,
        onContextMenuClick: (String, String) -> Unit
    ) {
        // The spacing_xs parameter sets the tile height in dp; clip comes first, so the image and
        // overlays are cut to radius_r corners.
        val tileModifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .height(spacing_xs.dp)
            .fillMaxWidth()
        // Keyed on the callback and the recommendation, so the same lambda instance is reused
        // across recompositions until either changes; it passes the id then the title.
        val onTileClick = remember(onRecommendationClick, recommendation) {
            { onRecommendationClick(recommendation.id, recommendation.title) }
        }
        // tileClickable is applied after the clip and size, so the click target matches the
        // rounded tile.
        Box(
            modifier = tileModifier.tileClickable(onTileClick)
        ) {
            // Crop scales the image to cover the whole tile, trimming whatever overflows.
            RemoteImage(
                url = recommendation.imageUrl,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // A strip of size_72x72 height is pinned to the tile's bottom and carries the test tag
            // used to find tiles.
            Box(
                modifier = Modifier
                    .height(dimensionResource(R.dimen.size_72x72))
                    .align(Alignment.BottomCenter)
                    .testTag("recipeRecommendationTile")
            ) {
                // Gradient behind the title row at the bottom of the tile.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(R.dimen.size_72x72))
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, appColors().surface.scrim)
                            )
                        )
                )
            }
            // Declared after the gradient, so the title row draws above it; end padding is
            // spacing_1s against spacing_2s on the other sides, bringing the menu button closer to
            // the edge.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing_2s),
                        top = dimensionResource(R.dimen.spacing_2s),
                        end = dimensionResource(R.dimen.spacing_1s),
                        bottom = dimensionResource(R.dimen.spacing_2s)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
                verticalAlignment = Alignment.Bottom
            ) {
                // The title's weight of 1 against the button's 0.2 gives it the larger share of
                // the row; text beyond two lines ends in an ellipsis.
                AppText(
                    text = recommendation.title,
                    modifier = Modifier.weight(1f),
                    style = appTypography().tileTitle,
                    color = appColors().text.onImage,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                val menuButtonModifier = Modifier
                    .size(dimensionResource(R.dimen.size_24x24))
                    .weight(0.2f)
                // Same caching as the tile click: rebuilt only when the recommendation or the
                // callback changes, and it passes the id then the title.
                val onMenuClick = remember(recommendation, onContextMenuClick) {
                    { onContextMenuClick(recommendation.id, recommendation.title) }
                }
                AppIconButton(
                    onClick = onMenuClick,
                    modifier = menuButtonModifier
                ) {
                    ContextMenuIcon()
                }
            }
        }
    }
    @Composable
    fun recipeRecommendationList(
        recommendations: List<GuidanceBase.RecipeList.Recommendation>,
        onRecommendationClick: (String, String) -> Unit,
        onContextMenuClick: (String, String) -> Unit,
    ) {
        adaptiveLayout { _ ->
        }
    }

    /** Fades the bento grid section and its loading placeholder in and out. */
    @Composable
    fun bentoGridAnimatedContent(
        bento: GuidanceBase.Bento?,
        onRecommendationClick: (String, String) -> Unit,
        onContextMenuClick: (String, String) -> Unit,
        isPreview: Boolean,
        modifier: Modifier = Modifier
    ) {
        // Tablets get the wider spacing_4s side padding and other devices spacing_2s; the
        // spacing_5s bottom padding applies to both.
        val horizontalPadding = if (isTablet()) {
            dimensionResource(R.dimen.spacing_4s)
        } else {
            dimensionResource(R.dimen.spacing_2s)
        }
        val sectionModifier = modifier
            .padding(horizontal = horizontalPadding)
            .padding(bottom = dimensionResource(R.dimen.spacing_5s))
        // True only when bento is non-null and its list is non-empty; a non-empty list of one to
        // three still passes here, and bentoGridSection then draws nothing.
        val hasRecommendations = bento?.recommendations.isNullOrEmpty().not()
        AnimatedVisibility(
            visible = hasRecommendations,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The null check lets bento be passed as non-null; while fading out, the content is
            // skipped if bento has become null.
            if (bento != null) {
                bentoGridSection(
                    bento = bento,
                    onRecommendationClick = onRecommendationClick,
                    onContextMenuClick = onContextMenuClick,
                    modifier = sectionModifier
                )
            }
        }
        // Preview visibility depends only on isPreview, independent of the recommendations check
        // above.
        AnimatedVisibility(
            visible = isPreview,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            bentoGridPreview(sectionModifier)
        }
    }

    /** Two column layout for bento grid section. */
    @Composable
    fun bentoGridTwoColumnLayout(
        modifier: Modifier,
        bentoGridContent: @Composable () -> Unit,
        dividerContent: @Composable () -> Unit,
        previewContent: @Composable () -> Unit,
        profileContent: @Composable () -> Unit
    ) {
        // Two equal-weight columns: the left holds the bento grid, then the divider; the right
        // holds the preview, then the profile, each stacked in that order with spacing_1s gaps.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))
            ) {
                bentoGridContent()
                dividerContent()
            }
            Column(
                modifier = Modifier.weight(0.5f),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))
            ) {
                previewContent()
                profileContent()
            }
        }
    }
}
