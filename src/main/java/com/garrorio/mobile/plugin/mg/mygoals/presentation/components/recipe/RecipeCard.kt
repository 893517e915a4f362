/*
 * Draws a recipe card in Compose: a cropped image with an optional goal-fit badge, then a title
 * row with an optional context-menu icon and selection checkbox, then an optional full-width
 * action button. RecipeCard picks the badge kind from calories and score and hands it to
 * RecipeCardBadgeView. That view chooses the label text and uses goalFitColor to tint the flag
 * icon by score. The card keeps no state of its own: every tap goes to a callback passed in, and
 * the checkbox reads its checked value from the model. isLoading applies the skeleton modifier to
 * the image, title, menu icon and button, but not to the checkbox.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe

import a_plugin.AppTheme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.meal_analysis_fallback_supersmall
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeGoalScore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBadgeSize
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.RecipeBadge
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextButton
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import org.jetbrains.compose.resources.painterResource

/**
 * Lays out a column of image box, spacer, title row and, only when button is non-null, a spacer
 * and button. showContextMenu and showCheckbox have no defaults, so every caller must set them.
 * size may be null, in which case the badge view later falls back to Large.
 */
@Composable
fun RecipeCard(
    title: String,
    imageUrl: String,
    score: RecipeGoalScore?,
    modifier: Modifier = Modifier,
    calories: Int? = null,
    onClick: () -> Unit = {},
    isLoading: Boolean = false,
    showContextMenu: Boolean,
    showCheckbox: Boolean,
    imageHeight: Dp = 150.dp,
    onContextMenuClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},
    buttonState: TextFieldState = Enabled,
    button: RecipeCardPrimaryButton? = null,
    model: FlexOptionUiModel? = null,
    onCheckboxToggled: (FlexOptionUiModel) -> Unit = {},
    reserveTwoTitleLines: Boolean = false,
    onTitleOverflow: () -> Unit = {},
    size: FSBBadgeSize? = FSBBadgeSize.Large
) {
    // The calorie badge needs both values, and calories alone gives no badge at all. For example,
    // calories=450 with score=null yields null, while score=GREEN alone yields a GoalScore badge.
    val badge = when {
        calories != null && score != null ->
            RecipeCardBadge.Calories(calories.toString(), score)

        score != null ->
            RecipeCardBadge.GoalScore(score)

        else -> null
    }

    Column(
        modifier = modifier.testTag("recipe_card_item_tag")
    ) {
        // The clip and the click handler sit on the image box only, so taps on the title row or
        // the button never fire onClick. The rounded clip also crops the badge drawn inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(imageHeight)
                .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_2r)))
                .clickable { onClick() }
        ) {
            // The URL goes through addImageTransformation with the fixed arguments shown before
            // loading. The same fallback drawable is shown as the placeholder while loading and as
            // the error image on failure.
            AsyncImage(
                model = imageUrl.addImageTransformation(
                    "200x166",
                    "3x"
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().skeleton(isLoading).testTag(
                    "recipe_card_item_image_tag"
                ),
                placeholder = painterResource(Res.drawable.meal_analysis_fallback_supersmall),
                error = painterResource(Res.drawable.meal_analysis_fallback_supersmall),
                contentScale = ContentScale.Crop,
            )

            // Declared after the image inside the same Box, so the badge draws on top of it,
            // anchored to the top-start corner with padding.
            badge?.let {
                RecipeCardBadgeView(
                    badge = it,
                    modifier = Modifier.align(Alignment.TopStart).padding(dimensionResource(R.dimen.spacing_1_5s)),
                    size = size
                )
            }
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.spacing_1s)))

        // With a checkbox shown, the title is centred vertically against it; otherwise the title
        // row aligns to the top.
        val alignment = if (showCheckbox) Alignment.CenterVertically else Alignment.Top
        Row(
            verticalAlignment = alignment
        ) {
            // weight(1f) gives the title whatever width is left after the trailing icon or
            // checkbox. Setting minLines to 2 when reserveTwoTitleLines is true keeps card heights
            // equal. onTextLayout can run on every new layout pass, so onTitleOverflow may be
            // called more than once for the same title.
            Text(
                text = title,
                modifier = Modifier.weight(1f).skeleton(isLoading).testTag("recipe_card_item_title_tag"),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = if (reserveTwoTitleLines) 2 else 1,
                // Reports a title that wraps onto a second line while only one line is reserved
                onTextLayout = { result ->
                    if (result.lineCount > 1 && !reserveTwoTitleLines) {
                        onTitleOverflow()
                    }
                },
                style = AppTheme.typography.label
            )

            if (showContextMenu) {
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_0_5s)))
                // The menu button is forced to a 20x20 dimension square and, like its icon, has no
                // content description.
                IconButton(
                    onClick = onContextMenuClick,
                    modifier = Modifier.skeleton(isLoading).size(
                        DpSize(
                            dimensionResource(R.dimen.size_20x20),
                            dimensionResource(R.dimen.size_20x20)
                        )
                    ),
                    colors = IconButtonDefaults.iconButtonColors(contentColor = AppTheme.colors.content.primary)
                ) {
                    Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
                }
            }

            // Needs both the flag and a model. If showCheckbox is true but model is null, no
            // checkbox appears, yet the title alignment above still switches to centred.
            if (showCheckbox && model != null) {
                Spacer(Modifier.width(dimensionResource(R.dimen.spacing_1s)))
                // onCheckedChange ignores the new boolean and only passes the model back. The box
                // only changes after the caller updates the model's isSelected and recomposes the
                // card.
                Checkbox(
                    checked = model.isSelected,
                    onCheckedChange = { onCheckboxToggled(model) },
                    modifier = Modifier.padding(dimensionResource(R.dimen.spacing_1_5s)).size(
                        DpSize(
                            dimensionResource(R.dimen.size_24x24),
                            dimensionResource(R.dimen.size_24x24)
                        )
                    ).testTag("recipe_card_item_checkbox_tag"),
                    colors = CheckboxDefaults.colors(
                        checkedColor = AppTheme.colors.content.success,
                        uncheckedColor = AppTheme.colors.border.primary,
                        checkmarkColor = AppTheme.colors.content.inverse
                    )
                )
            }
        }

        button?.let {
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_2s)))
            // Each button subtype maps to its own localized label; the choice changes only the
            // text, not the click handler.
            val label = when (it) {
                is RecipeCardPrimaryButton.Choose ->
                    stringResource(TemplateR.string.tmde_mobile_mygoals_dailyguidance_recipeslider_button_choose)

                is RecipeCardPrimaryButton.Add ->
                    stringResource(TemplateR.string.tmde_mobile_mygoals_dailyguidance_recipeslider_button_add)
            }
            // onButtonClick and buttonState are independent of the card's onClick, so a tap on the
            // button does not also fire the image click.
            FSBTextButton(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth().skeleton(isLoading).testTag("recipe_card_item_button_tag"),
                text = label,
                iconVector = null,
                state = buttonState
            )
        }
    }
}

/**
 * Turns a RecipeCardBadge into a RecipeBadge. Both kinds use the same flag icon and the same
 * score-based tint and differ only in text. A null size falls back to Large here.
 */
@Composable
private fun RecipeCardBadgeView(
    badge: RecipeCardBadge,
    modifier: Modifier = Modifier,
    size: FSBBadgeSize? = FSBBadgeSize.Large
) {
    val icon = R.drawable.ic_flag

    when (badge) {
        is RecipeCardBadge.GoalScore -> {
            // Maps each score to its goal-fit label: GREEN to good, YELLOW to moderate, RED to
            // poor.
            val text = when (badge.score) {
                RecipeGoalScore.GREEN ->
                    stringResource(TemplateR.string.tmde_mobile_mygoals_general_goalfit_good)

                RecipeGoalScore.YELLOW ->
                    stringResource(TemplateR.string.tmde_mobile_mygoals_general_goalfit_moderate)

                RecipeGoalScore.RED ->
                    stringResource(TemplateR.string.tmde_mobile_mygoals_general_goalfit_poor)
            }

            RecipeBadge(
                modifier = modifier,
                text = text,
                icon = icon,
                iconTint = goalFitColor(badge.score),
                size = size ?: FSBBadgeSize.Large
            )
        }

        is RecipeCardBadge.Calories -> {
            // Builds the text by joining the calorie string, a space and the localized unit. For
            // example, calories "450" becomes "450 " followed by the unit text.
            RecipeBadge(
                modifier = modifier,
                text = badge.calories +
                        " " +
                        stringResource(TemplateR.string.tmde_mobile_mygoals_general_unit_kcal),
                icon = icon,
                iconTint = goalFitColor(badge.score),
                size = size ?: FSBBadgeSize.Large
            )
        }
    }
}

/**
 * Shared by both badge kinds, so a calorie badge and a goal-score badge with the same score get
 * the same tint: success, warning or negative.
 */
@Composable
private fun goalFitColor(score: RecipeGoalScore): Color =
    when (score) {
        RecipeGoalScore.GREEN -> AppTheme.colors.content.success
        RecipeGoalScore.YELLOW -> AppTheme.colors.content.warning
        RecipeGoalScore.RED -> AppTheme.colors.content.negative
    }

/**
 * Renders one card for each sample from the provider. Only some arguments are set, so isLoading
 * stays false, every callback is a no-op and no context-menu or checkbox callback does anything.
 */
@FontScalePreviews
@Composable
private fun RecipeCardPreview(
    @PreviewParameter(RecipeCardPreviewParameterProvider::class)
    data: RecipeCardPreviewParameterProvider.RecipeCardPreviewData
) {
    AppTheme {
        RecipeCard(
            title = data.title,
            imageUrl = data.imageUrl,
            button = data.primaryButton,
            score = data.score,
            calories = data.calories,
            showContextMenu = data.showContextMenu,
            showCheckbox = data.showCheckbox,
            model = data.flexOptionUiModel
        )
    }
}
