/*
 * Renders a rounded, gradient-bordered panel of meal suggestions: a header with an icon, a title
 * and a close button, then a horizontally scrolling row of recipe cards. The row ends with one
 * trailing tile that leads either to the full list or to adding more. The caller owns the
 * selection state and passes `choosingFlexOptionId` back in. `chooseButtonState` turns that id
 * into each card's button state, so one card shows progress while the others are locked. The panel
 * keeps no state of its own beyond the scroll position.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.FSBBadgeSize
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.aiGradient
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCardPrimaryButton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayPage
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Loading
import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource

/**
 * Caps how many recipe cards are drawn inline. It also decides whether the trailing tile offers
 * "view all" or "add more".
 */
private const val MAX_RECIPE_CARDS_SHOWN = 5

/**
 * Each user action is forwarded to a callback. The card tap passes `recipeId`, while choosing
 * passes `flexOptionId`, so the two ids must not be confused by callers.
 */
@Composable
fun MealPlanSuggestions(
    meals: List<TodayPage.MealSuggestionCard>,
    onAddMore: () -> Unit,
    onShowAll: () -> Unit,
    onRecipeCardClicked: (String) -> Unit,
    onAddFlexOption: (String) -> Unit,
    onHideSuggestions: () -> Unit,
    choosingFlexOptionId: String? = null
) {
    // With no meals the composable emits nothing at all, not even the header or the add-more tile.
    if (meals.isEmpty()) return

    // The same shape is passed to `background` and `border`, so the fill and the gradient outline
    // follow the same rounded corners.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors().surface.primary, shape)
            .border(1.dp, Brush.aiGradient(), shape)
            .padding(
                top = dimensionResource(R.dimen.spacing_1s),
                bottom = dimensionResource(R.dimen.spacing_2s)
            )
    ) {
        Row(
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.spacing_2s)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_sparkle_stars),
                contentDescription = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_aisummary_sparkleicon_description),
                modifier = Modifier
                    .size(dimensionResource(R.dimen.size_20x20), dimensionResource(R.dimen.size_20x20))
                    .testTag("meal_plan_suggestions_sparkle_icon_tag")
            )
            // `weight(1f)` makes the title take the leftover width, which pushes the close button
            // to the row's end however long the title is.
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.spacing_1s))
                    .testTag("meal_plan_suggestions_title_tag"),
                text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_mealplan_slider_title),
                style = appTypography().title
            )
            // Tapping the close button only calls `onHideSuggestions`. Whether the panel actually
            // disappears is up to the caller.
            IconButton(
                onClick = onHideSuggestions,
                modifier = Modifier.testTag("meal_plan_suggestions_hide_button_tag")
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_2s)))

        // The scroll state is remembered here, so the scroll offset survives recomposition.
        // Padding after `horizontalScroll` places the inset inside the scrolling content, so the
        // first card starts indented but can scroll under the edge.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))
        ) {

            // `minOf` keeps `subList` within bounds. For example, 7 meals give indices 0 to 4
            // (five cards), and 3 meals give all three.
            val visibleMeals = meals.subList(0, minOf(meals.size, MAX_RECIPE_CARDS_SHOWN))
            // Wrapping each card in `key(flexOptionId)` ties its composition state to the option
            // rather than to its position, so reordering the list does not move state between
            // cards.
            visibleMeals.forEach { meal ->
                key(meal.flexOptionId) {
                    // The state is recomputed on every recomposition from the caller's
                    // `choosingFlexOptionId`. A new value for that id therefore updates all
                    // visible cards at once.
                    val buttonState = chooseButtonState(meal.flexOptionId, choosingFlexOptionId)
                    // The checkbox is hidden, but both its toggle and the button route to
                    // `onAddFlexOption`, so either path chooses the same option.
                    RecipeCard(
                        title = meal.title,
                        imageUrl = meal.imageUrl,
                        score = meal.goalScore,
                        modifier = Modifier.width(138.dp),
                        calories = meal.calories,
                        onClick = { onRecipeCardClicked(meal.recipeId) },
                        showContextMenu = false,
                        showCheckbox = false,
                        onButtonClick = { onAddFlexOption(meal.flexOptionId) },
                        onCheckboxToggled = { onAddFlexOption(meal.flexOptionId) },
                        buttonState = buttonState,
                        button = RecipeCardPrimaryButton.Choose,
                        size = FSBBadgeSize.Small,
                    )
                }
            }

            // The trailing tile depends on the total count, not the visible one. Six meals give
            // five cards plus "view all" (`onShowAll`). Five or fewer give the cards plus "add
            // more" with a plus icon (`onAddMore`).
            if (meals.size > MAX_RECIPE_CARDS_SHOWN) {
                SliderMoreItem(
                    text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_button_viewall),
                    onClick = onShowAll
                )
            } else {
                SliderMoreItem(
                    text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_today_mealplan_slider_addmore),
                    onClick = onAddMore,
                    icon = R.drawable.ic_plus
                )
            }
        }
    }
}

/**
 * A fixed-size tile, 138dp wide like the recipe cards, that ends the slider. The same test tags
 * are used whichever text it shows.
 */
@Composable
private fun SliderMoreItem(
    text: String,
    onClick: () -> Unit,
    icon: Int? = null
) {
    val shape = RoundedCornerShape(dimensionResource(R.dimen.radius_2r))
    // `clip` comes before `clickable`, so the touch ripple stays inside the rounded corners.
    // `padding` comes after `clickable`, so the whole tile, including its padding, responds to
    // taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
            .width(138.dp)
            .clip(shape)
            .border(1.dp, appColors().border.outline, shape)
            .clickable { onClick() }
            .padding(dimensionResource(R.dimen.spacing_2s))
            .testTag("meal_plan_suggestions_add_more_item_tag"),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and its trailing spacer are added only when a drawable id is passed. With
            // no icon the text alone is centered in the row.
            if (icon != null) {
                // The icon is hidden from accessibility because the text beside it already carries
                // the meaning.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.size_20x20), dimensionResource(R.dimen.size_20x20))
                        .semantics { hideFromAccessibility() }
                        .testTag("meal_plan_suggestions_add_more_icon_tag"),
                    tint = appColors().content.accent
                )
                Spacer(modifier = Modifier.size(dimensionResource(R.dimen.spacing_1s)))
            }
            // Heading line breaking and automatic hyphens help longer labels wrap evenly inside
            // the narrow fixed-width tile.
            Text(
                modifier = Modifier.testTag("meal_plan_suggestions_add_more_text_tag"),
                text = text,
                style = appTypography().label.copy(
                    lineBreak = LineBreak.Heading,
                    hyphens = Hyphens.Auto
                ),
                color = appColors().content.accent,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Maps the in-progress choice to a button state. Null means nothing is being chosen, so every card
 * is Enabled. A match makes that card Loading, and every other card is Disabled while the choice
 * runs.
 */
fun chooseButtonState(
    flexOptionId: String,
    choosingFlexOptionId: String?
) = when (choosingFlexOptionId) {
    // For example, while "b" is being chosen, card "b" is Loading and card "a" is Disabled. With
    // `null`, both are Enabled.
    null -> Enabled
    flexOptionId -> Loading
    else -> Disabled
}

@FontScalePreviews
@Composable
private fun MealPlanSuggestionsPreview() {
    AppTheme {
        // With an empty `meals` list the early return in `MealPlanSuggestions` applies, so this
        // preview draws no panel content.
        MealPlanSuggestions(
            meals = emptyList(),
            onAddMore = {},
            onShowAll = {},
            onRecipeCardClicked = {},
            onAddFlexOption = {},
            onHideSuggestions = {}
        )
    }
}
