/*
 * Draws a rounded teaser card with a cropped header image. Unless the teaser is a placeholder, it
 * then picks a side-by-side layout on tablets (TeaserRow) or a stacked one otherwise
 * (TeaserColumn). Both layouts reuse TeaserTitles and RecipeList and pass the three click
 * callbacks through unchanged. Recipe rows report a recipe's id and title, while the primary
 * button and the launch-icon secondary button report the whole teaser. No state is held; every
 * layout choice is made again from the teaser and the screen check on each composition.
 */
package a_plugin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBButton
import com.garrorio.uicomponents.android.fsb.compose.FSBIconButton

/*
 * Composable components that support rendering ThemeWorld teasers.
 */

@Composable
fun ThemeWorldTeaser(
    themeWorldTeaser: ForYouContent.ThemeWorldTeaser,
    onRecipeClick: (String, String) -> Unit,
    onLinkClick: (ForYouContent.ThemeWorldTeaser) -> Unit,
    onExternalLinkClick: (ForYouContent.ThemeWorldTeaser) -> Unit
) {
    // The tablet check reads the current Context and drives two choices: the row or column layout,
    // and the extra gap under the image on wide screens.
    val isWideScreen = isTablet(LocalContext.current)
    // The outer Box keeps the card clear of horizontal system insets and adds space below it. The
    // inner Box applies padding before clip and background, so that padding stays outside the
    // rounded coloured surface.
    Box(
        modifier = Modifier
            .padding(bottom = dimensionResource(R.dimen.spacing_5s))
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal))
    ) {
        Box(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.spacing_2s))
                .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
                .background(ThemeWorldTeaserStyles.Background)
        ) {
            // A placeholder ends with its image, so its bottom padding is spacing_0 and the
            // image's rounded bottom meets the card's edge. Full teasers get spacing_2s below
            // their last button.
            Column(
                modifier = Modifier.padding(
                    bottom = dimensionResource(
                        if (themeWorldTeaser.isPlaceholder) R.dimen.spacing_0 else R.dimen.spacing_2s
                    )
                ),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s))
            ) {
                val imageUrl = themeWorldTeaser.background?.url
                // An image-only teaser is rounded on all corners, otherwise only on top.
                val imageShape = if (themeWorldTeaser.isPlaceholder) {
                    RoundedCornerShape(dimensionResource(R.dimen.radius_r))
                } else {
                    RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.radius_r),
                        topEnd = dimensionResource(R.dimen.radius_r)
                    )
                }
                // Clip comes before padding, so on wide screens the bottom padding sits inside the
                // clipped 140dp box. It shortens the drawn image by spacing_1s instead of adding
                // space after it.
                RemoteImage(
                    url = imageUrl,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(140.dp)
                        .clip(imageShape)
                        .padding(
                            bottom = dimensionResource(
                                if (!themeWorldTeaser.isPlaceholder && isWideScreen) R.dimen.spacing_1s else R.dimen.spacing_0
                            )
                        ),
                    contentScale = ContentScale.Crop
                )
                // Image-only teasers show no titles, recipes or links.
                if (themeWorldTeaser.isPlaceholder) {
                    // Column is inline, so this return leaves ThemeWorldTeaser itself and nothing
                    // after the image is composed for a placeholder.
                    return
                }
                if (isWideScreen) {
                    TeaserRow(themeWorldTeaser, onRecipeClick, onLinkClick, onExternalLinkClick)
                } else {
                    TeaserColumn(themeWorldTeaser, onRecipeClick, onLinkClick, onExternalLinkClick)
                }
            }
        }
    }
}

/**
 * In the first row, titles and recipes each take weight 1f, so they get equal halves of the width.
 * IntrinsicSize.Min sets the row to the taller child's minimum height, and fillMaxHeight stretches
 * the shorter child to match. When recipes is empty, RecipeList emits nothing, so the titles are
 * the only weighted child and take the full width.
 */
@Composable
private fun TeaserRow(
    teaser: ForYouContent.ThemeWorldTeaser,
    onRecipeClick: (String, String) -> Unit,
    onLinkClick: (ForYouContent.ThemeWorldTeaser) -> Unit,
    onExternalLinkClick: (ForYouContent.ThemeWorldTeaser) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        verticalAlignment = Alignment.Top
    ) {
        TeaserTitles(teaser, Modifier.weight(1f).fillMaxHeight())
        RecipeList(teaser, onRecipeClick, Modifier.weight(1f).fillMaxHeight())
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        verticalAlignment = Alignment.Top
    ) {
        // When hasAllLinks is true, each shown button takes weight 1f and the buttons split the
        // space left after the spacing. When it is false, each shown button is held to half of the
        // row's width, so a lone button does not stretch across the card.
        val equalButtonWidths = teaser.hasAllLinks
        if (teaser.hasPrimaryLink()) {
            FSBButton(
                onClick = { onLinkClick(teaser) },
                modifier = when (equalButtonWidths) {
                    true -> Modifier.weight(1f)
                    false -> Modifier.fillMaxWidth(0.5f)
                },
                text = teaser.linkLabel.orEmpty()
            )
        }
        if (teaser.hasSecondaryLink()) {
            FSBIconButton(
                onClick = { onExternalLinkClick(teaser) },
                modifier = when (equalButtonWidths) {
                    true -> Modifier.weight(1f)
                    false -> Modifier.fillMaxWidth(0.5f)
                },
                text = teaser.secondaryLinkLabel.orEmpty(),
                icon = ImageVector.vectorResource(R.drawable.ic_launch)
            )
        }
    }
}

/**
 * Header and description are each skipped when null or blank. With both missing, the Column is
 * still emitted, so in TeaserRow it keeps its weighted half of the width as empty space.
 */
@Composable
private fun TeaserTitles(
    teaser: ForYouContent.ThemeWorldTeaser,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
        modifier = modifier
    ) {
        if (!teaser.header.isNullOrBlank()) {
            TextViewHolder(
                value = teaser.header,
                appearance = ThemeWorldTeaserStyles.TeaserHeader
            )
        }
        if (!teaser.description.isNullOrBlank()) {
            TextViewHolder(
                value = teaser.description,
                appearance = ThemeWorldTeaserStyles.TeaserDescription
            )
        }
    }
}

/**
 * Narrow-screen layout: titles, recipes and buttons stack with spacing_2s between them, and each
 * button fills the width. Only start and end padding is set, because the enclosing card Column
 * already supplies the bottom gap.
 */
@Composable
private fun TeaserColumn(
    teaser: ForYouContent.ThemeWorldTeaser,
    onRecipeClick: (String, String) -> Unit,
    onLinkClick: (ForYouContent.ThemeWorldTeaser) -> Unit,
    onExternalLinkClick: (ForYouContent.ThemeWorldTeaser) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_2s)),
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.spacing_2s),
            end = dimensionResource(R.dimen.spacing_2s)
        )
    ) {
        TeaserTitles(teaser = teaser)
        RecipeList(teaser = teaser, onRecipeClick = onRecipeClick)
        if (teaser.hasPrimaryLink()) {
            FSBButton(
                text = teaser.linkLabel.orEmpty(),
                onClick = { onLinkClick(teaser) },
                modifier = Modifier.fillMaxWidth()
            )
        }
        if (teaser.hasSecondaryLink()) {
            FSBIconButton(
                text = teaser.secondaryLinkLabel.orEmpty(),
                onClick = {
                    onExternalLinkClick(teaser)
                },
                icon = ImageVector.vectorResource(R.drawable.ic_launch),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * The early return on an empty list emits nothing. The caller's modifier, including any weight or
 * fillMaxHeight, is then never applied and takes no space.
 */
@Composable
private fun RecipeList(
    teaser: ForYouContent.ThemeWorldTeaser,
    onRecipeClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val recipes = teaser.recipes
    if (recipes.isEmpty())
        return

    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
        modifier = modifier
    ) {
        for (recipe in recipes) {
            // The whole row is the click target, and it passes the recipe's id and title, in that
            // order, to onRecipeClick. Rows appear in the order of teaser.recipes.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onRecipeClick(recipe.id, recipe.title) },
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The thumbnail is a fixed 56dp square cropped to fill it, so images of any aspect
                // ratio line up in the list.
                RemoteImage(
                    url = recipe.imageUrl,
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r))),
                    contentScale = ContentScale.Crop
                )
                Column {
                    TextViewHolder(
                        value = recipe.title,
                        appearance = ThemeWorldTeaserStyles.RecipeTitle
                    )
                    // The separator is given both the rating and the total time rather than being
                    // placed unconditionally between the two.
                    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))) {
                        RecipeRating(recipe.recipeRating)
                        RecipeInfoSeparator(recipe.recipeRating, recipe.totalTime)
                        RecipeTotalTime(recipe.totalTime)
                    }
                }
            }
        }
    }
}
