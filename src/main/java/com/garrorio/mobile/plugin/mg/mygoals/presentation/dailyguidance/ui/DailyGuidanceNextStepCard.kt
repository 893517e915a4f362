/*
 * Renders one daily guidance step as a card row with a leading visual, an animated title and a
 * trailing status icon. NextStepCard wraps NextStepItem in a shadowed, rounded card. NextStepItem
 * picks the title color, strike-through and trailing icon from isCompleted, and hands the leading
 * visual to NextStepIconItem. That shows a stack of up to three remote images when the step has
 * image URLs, and otherwise a bundled drawable that resolveNextStepDrawable picks from iconId,
 * with maintenance_task as the fallback. The enabled flag goes to the skeleton modifier on the
 * images and on the title.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.LocalPlatformContext
import coil3.request.ImageRequest
import a_plugin.AppTheme
import a_plugin.ShadowLevel
import a_plugin.appTypography
import a_plugin.fsbShadow
import androidx.compose.material3.Text
import coil3.request.crossfade

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.achievement
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.basic_recipes
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.go_shopping
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.insights
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.journey
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.maintenance_task
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_tracking
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.plan_shopping
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.plan_week
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.reflection
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.review
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.scale
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.start_phase
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.walking_activity
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.water_hydration
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepDependsOn
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderAction
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderContent
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepUserStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton


import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Card container for one step. It adds no behaviour of its own beyond layout and styling, and
 * enabled defaults to false, which passes false to every skeleton modifier below.
 */
@Composable
internal fun NextStepCard(
    modifier: Modifier = Modifier,
    item: DailyGuidanceStep,
    enabled: Boolean = false
) {
    // One shape serves as the shadow outline, the clip and the card shape, so all three share the
    // same corners.
    val cornerRadius = dimensionResource(R.dimen.radius_r)
    val shape = RoundedCornerShape(cornerRadius)
    // The shadow modifier comes before clip in the chain, so the shadow is not cut off by the
    // rounded clip applied after it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .fsbShadow(shape, ShadowLevel.DROP_SHADOW_1)
            .clip(shape),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.background.highlight
        )
    ) {
        NextStepItem(item, enabled)
    }
}

/**
 * Shows a bundled drawable through AsyncImage. The same drawable is the request data, the
 * placeholder and the error image, so the picture stays the same while loading and if loading
 * fails.
 */
@Suppress("UseComposableParam")
@Composable
private fun NextStepIcon(
    modifier: Modifier = Modifier,
    iconId: String?,
    enabled: Boolean = false
) {
    val context = LocalPlatformContext.current
    // Despite its name, this dimension is used only as the corner radius of the clip shape, not as
    // the image size.
    val iconSize = dimensionResource(R.dimen.radius_0_5r)
    val iconShape = RoundedCornerShape(iconSize)
    // Keyed on iconId, so the string normalization and lookup run again only when the id changes.
    val drawable = remember(iconId) { resolveNextStepDrawable(iconId) }
    AsyncImage(
        modifier = modifier
            .clip(iconShape)
            .skeleton(enabled)
            .testTag("next_step_card_image_tag"),
        model = ImageRequest.Builder(context)
            .data(drawable)
            .crossfade(true)
            .build(),
        contentDescription = "Next step icon",
        contentScale = ContentScale.FillWidth,
        placeholder = painterResource(drawable),
        error = painterResource(drawable)
    )
}

/**
 * Chooses the leading visual. A non-empty imageUrls list always wins, and iconId is then ignored.
 * The image branch gets its size from NextStepImageItem's Box, and the icon branch gets it from
 * the size modifier added here. Both use iconSize, which defaults to 59 dp.
 */
@Suppress("UseComposableParam")
@Composable
internal fun NextStepIconItem(
    step: DailyGuidanceStep,
    modifier: Modifier = Modifier,
    iconSize: Dp = 59.dp,
    enabled: Boolean = false
) {
    if (step.imageUrls.isNotEmpty()) {
        NextStepImageItem(step.imageUrls, iconSize, modifier, enabled)
    } else {
        NextStepIcon(
            modifier = modifier.size(iconSize),
            iconId = step.iconId,
            enabled = enabled
        )
    }
}

/**
 * Loads one remote image, clipped to rounded corners and bordered in the same color as the card
 * background. A null imageUrl makes the request data null, so the maintenance_task placeholder or
 * error drawable is what appears.
 */
@Suppress("UseComposableParam")
@Composable
private fun NextStepImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    enabled: Boolean = false
) {
    val context = LocalPlatformContext.current
    val iconSize = dimensionResource(R.dimen.radius_0_5r)
    val iconShape = RoundedCornerShape(iconSize)
    AsyncImage(
        modifier = modifier
            .clip(iconShape)
            .border(1.dp, AppTheme.colors.background.highlight, iconShape)
            .skeleton(enabled),
        model = ImageRequest.Builder(context)
            .data(imageUrl?.addImageTransformation("200x166", "3x"))
            .crossfade(true)
            .build(),
        contentDescription = "Next step image",
        contentScale = ContentScale.Fit,
        placeholder = painterResource(Res.drawable.maintenance_task),
        error = painterResource(Res.drawable.maintenance_task)
    )
}

/**
 * Layers up to three images in one square of iconSize, and any URLs after the third are dropped.
 */
@Suppress("UseComposableParam")
@Composable
private fun NextStepImageItem(
    imageUrlList: List<String>,
    iconSize: Dp,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // Taking three and then reversing puts the first URL last. For [a, b, c, d] this yields [c, b,
    // a]. In a Box, later children draw on top, so a ends up in front.
    val displayedImageUrls = remember(imageUrlList) {
        imageUrlList.take(3).reversed()
    }
    // Each layer shrinks by this step. With step s, the layers measure iconSize, iconSize − s and
    // iconSize − 2s, so the front image (the first URL) is the smallest.
    val adjustSizeImages = dimensionResource(R.dimen.spacing_1_5s)
    // TopCenter alignment gives all layers a shared top edge, so the larger images behind show
    // below and beside the smaller front one.
    Box(modifier = modifier.size(iconSize), contentAlignment = Alignment.TopCenter) {
        // Stacked images, each one smaller than the one drawn before it
        displayedImageUrls.forEachIndexed { index, imageUrl ->
            NextStepImage(
                modifier = Modifier.size(iconSize - adjustSizeImages * index),
                imageUrl = imageUrl,
                enabled = enabled
            )
        }
    }
}

/**
 * Lays out the step row. isCompleted drives three choices: accent versus primary title color, a
 * checkmark versus a caret, and accent versus tertiary tint. It also sets the strike-through on
 * the title.
 */
@Suppress("UseComposableParam")
@Composable
internal fun NextStepItem(item: DailyGuidanceStep, enabled : Boolean) {
    val mediumSpacing = dimensionResource(R.dimen.spacing_1s)
    val cardTitleBackgroundColor =
        if(item.isCompleted) AppTheme.colors.text.accent
        else AppTheme.colors.text.primary
    val iconResource =
        if (item.isCompleted) R.drawable.ic_checkmark
        else R.drawable.ic_caret_right
    val iconTintColor =
        if (item.isCompleted) AppTheme.colors.content.accent
        else AppTheme.colors.content.tertiary
    // IntrinsicSize.Min makes the row as tall as its children's minimum intrinsic height, which
    // gives the trailing icon's fillMaxHeight a bounded height to fill.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(mediumSpacing)
            .testTag("next_step_card_item_tag"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Passes 59 dp explicitly, the same as NextStepIconItem's default.
        NextStepIconItem(step = item, iconSize = 59.dp, enabled = enabled)
        // weight(1f) gives the title column all the width left between the leading visual and the
        // trailing icon. The column is aligned to the row's bottom rather than its center.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = dimensionResource(R.dimen.spacing_2s))
                .align(Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title animates only when the title string changes. The lambda gets the target
            // title, so the text comes from it rather than item.title, and the outgoing title
            // shows its own text during the transition.
            AnimatedContent(targetState = item.title) {
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(vertical = dimensionResource(R.dimen.spacing_0_5s))
                        .skeleton(enabled)
                        .testTag("next_step_card_title_tag"),
                    color = cardTitleBackgroundColor,
                    style = appTypography().bodySmall,
                    textDecoration = if (item.isCompleted) TextDecoration.LineThrough else null,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
        // The trailing icon is a checkmark for completed steps and a caret otherwise, tinted to
        // match.
        Icon(
            modifier = Modifier
                .fillMaxHeight()
                .size(
                    width = dimensionResource(R.dimen.size_16x16),
                    height = dimensionResource(R.dimen.size_16x16)
                )
                .testTag("next_step_card_arrow_icon_tag"),
            painter = painterResource(iconResource),
            contentDescription = "details",
            tint = iconTintColor,
        )
    }
}

/**
 * Normalizes iconId before matching: it trims it, lowercases it, and turns hyphens and spaces into
 * underscores. For example, " Water-Glass " becomes "water_glass" and maps to water_hydration. A
 * null id skips the whole chain, and it, any unmatched id and "icon1" all resolve to
 * maintenance_task.
 */
private fun resolveNextStepDrawable(iconId: String?): DrawableResource {
    return when (iconId?.trim()?.lowercase()?.replace("-", "_")?.replace(" ", "_")) {
        "water_glass", "water_hydration" -> Res.drawable.water_hydration
        "reflection" -> Res.drawable.reflection
        "scale" -> Res.drawable.scale
        "journey" -> Res.drawable.journey
        "achievement" -> Res.drawable.achievement
        "maintenance_task" -> Res.drawable.maintenance_task
        "insights" -> Res.drawable.insights
        "review" -> Res.drawable.review
        "basic_recipes" -> Res.drawable.basic_recipes
        "go_shopping" -> Res.drawable.go_shopping
        "plan_shopping" -> Res.drawable.plan_shopping
        "plan_week" -> Res.drawable.plan_week
        "meal_tracking" -> Res.drawable.meal_tracking
        "walking_activity" -> Res.drawable.walking_activity
        "start_phase" -> Res.drawable.start_phase
        "icon1" -> Res.drawable.maintenance_task
        else -> Res.drawable.maintenance_task
    }
}
