/*
 * Draws the goal-fit block of the cooking-insights dashboard as one column. It shows a header with
 * the given progress text, a message whose number comes from the goal fraction, then either the
 * meal list or an empty-state illustration, and last an optional "show all" row. All data arrives
 * as parameters and every user action leaves through the three callbacks, so the section keeps no
 * state of its own. The showAllEnabled flag is read in two places, the trailing row and the last
 * meal's isLast flag, so both always agree.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit

import a_plugin.AppTheme

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.empty_illustration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities.htmlStringResource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemTrailingAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsHeader
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.toPercent
import com.garrorio.mobile.plugin.template.R

import org.jetbrains.compose.resources.painterResource

/**
 * The header text goalFitProgressPercentage and the message number derived from fractionGoals come
 * from separate parameters and are never checked against each other. Callers must keep them
 * consistent.
 */
@Composable
fun GoalFitSection(
    goalFitProgressPercentage: String,
    fractionGoals: Float,
    goalFitMealList: List<UiMeal>,
    showAllEnabled: Boolean,
    onShowAllClicked: () -> Unit,
    onMealClicked: (UiMeal) -> Unit,
    onMealDeleteClicked: (UiMeal) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A fraction of zero is shown as a plain integer zero, anything else scaled to percent as its digits give it
    // (as a Float, 100 * 0.53f is 52.999996 and read 52), as the dashboard's other percents are
    val goalFitPercentage: Number = if (fractionGoals == 0f) 0 else fractionGoals.toPercent()
    // The value is typed Number so that both the plain Int zero and the percent result can be
    // used, and toInt() drops any fractional part. For example, 52.9 would be shown as 52 in the
    // message.
    val message = htmlStringResource(
        R.string.tmde_mobile_mygoals_dashboard_section_goalfit_message,
        goalFitPercentage.toInt(),
    )
    // The caller's modifier applies only to this outer column. The children use fresh modifiers,
    // and the spacing_2s gap separates the header, message, list or empty state, and show-all row.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
    ) {
        // The arguments are passed by position in the order progress text, accent colour, title.
        CookingInsightsHeader(
            goalFitProgressPercentage,
            AppTheme.colors.turquoiseGreen,
            stringResource(R.string.tmde_mobile_mygoals_dashboard_section_goalfit_title),
        )
        Text(
            text = message,
            modifier = Modifier.testTag("goal_fit_description_tag"),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )
        // An empty list shows the empty-state block instead of rows.
        if (goalFitMealList.isNotEmpty()) {
            MealListItem(goalFitMealList, onMealClicked, onMealDeleteClicked, showAllEnabled)
        } else {
            NoMealItem()
        }
        // This check does not depend on whether the list is empty, so an empty list with
        // showAllEnabled still shows both the empty state and the show-all row.
        if (showAllEnabled) {
            MealShowAllItem(onShowAllClicked)
        }
    }
}

/**
 * All three callbacks are no-ops here, so taps in the preview do nothing. The LazyColumn item
 * places the section the way a scrolling host list would.
 */
@FontScalePreviews
@Composable
private fun GoalFitSectionPreview(state: CookingInsightsUiState.GoalFitUiState) {
    AppTheme {
        LazyColumn {
            item {
                GoalFitSection(
                    goalFitProgressPercentage = state.goalFitProgressPercentage,
                    fractionGoals = state.fractionGoals,
                    goalFitMealList = state.dashboardMealList,
                    showAllEnabled = state.isShowAllEnabled,
                    onShowAllClicked = {},
                    onMealClicked = {},
                    onMealDeleteClicked = {},
                )
            }
        }
    }
}

/**
 * Each meal becomes one MealItem whose tap and delete lambdas capture that specific meal. A plain
 * Column is used, so every entry is composed at once rather than lazily.
 */
@Composable
private fun MealListItem(
    mealList: List<UiMeal>,
    onMealClicked: (UiMeal) -> Unit,
    onMealDeleteClicked: (UiMeal) -> Unit,
    showAllEnabled: Boolean,
) {
    Column {
        mealList.forEachIndexed { index, meal ->
            MealItem(
                url = meal.url,
                title = meal.title,
                isLogged = meal.isLogged,
                fit = meal.mealFit,
                onClicked = { onMealClicked(meal) },
                action = MealItemTrailingAction.Delete { onMealDeleteClicked(meal) },
                imageKey = meal.id,
                // Only the very last entry of the section, when no "show all" row follows it
                isLast = index == mealList.lastIndex && !showAllEnabled,
            )
        }
    }
}

/**
 * The whole full-width box is the tap target, not only the label, and the label's vertical padding
 * sets the row's height.
 */
@Composable
private fun MealShowAllItem(onShowAllClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onShowAllClicked() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_general_button_showall),
            modifier = Modifier
                .padding(vertical = 14.5.dp)
                .testTag("goal_fit_show_all_tag"),
            color = AppTheme.colors.content.info,
            style = AppTheme.typography.label,
        )
    }
}

/**
 * Purely for display, with no callbacks, centred horizontally under the message.
 */
@Composable
private fun NoMealItem() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the illustration, while the
        // title and message below carry the meaning.
        Image(
            painter = painterResource(Res.drawable.empty_illustration),
            contentDescription = null,
            modifier = Modifier
                .size(144.dp)
                .testTag("goal_fit_no_meal_image_tag"),
        )
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_dashboard_section_goalfit_empty_title),
            modifier = Modifier.testTag("goal_fit_no_meal_title_tag"),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
        )
        // A smaller spacing_1s gap keeps the subtitle closer to its title than the title is to the
        // image.
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)))
        Text(
            text = stringResource(R.string.tmde_mobile_mygoals_dashboard_section_goalfit_empty_message),
            modifier = Modifier.testTag("goal_fit_no_meal_subtitle_tag"),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
    }
}
