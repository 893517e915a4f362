/*
 * Renders the food balance block of the cooking insights dashboard: a pink header chip showing the
 * given percentage, a fixed description, and one goal row for each UiFoodTypeGoal in list order.
 * Each row puts a text header over a progress bar. The header pairs the food type label with the
 * goal range text and wraps when space runs out. The bar stacks a full-width track, the goal range
 * band and a thin achieved marker in one box. The band and marker are placed by multiplying
 * fractions of the bar width by the measured width. Test tags from FoodBalanceSectionTestTags mark
 * the description, labels and bar so UI tests can find them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance

import a_plugin.AppTheme
import a_plugin.appColors
import a_plugin.appTypography
import androidx.compose.material3.Text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.pinkGoalColor
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsHeader
import com.garrorio.mobile.plugin.template.R as TemplateR

/**
 * Shows the chip text exactly as passed, with no percent sign added here. An empty goal list
 * leaves only the header and description. Each row's label comes from the item's own string
 * resource formatted with foodTypeValue, and its range text is formatted with goalMinFraction and
 * goalMaxFraction, while the bar geometry comes from the separate float fields.
 */
@Composable
internal fun FoodBalanceSection(
    foodBalanceProgressPercentage: String,
    uiFoodTypeGoals: List<UiFoodTypeGoal>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_2s))) {
        CookingInsightsHeader(
            chipText = foodBalanceProgressPercentage,
            color = pinkGoalColor,
            title = stringResource(id = TemplateR.string.tmde_mobile_mygoals_dashboard_section_foodbalance_title),
        )
        Text(
            text = stringResource(id = TemplateR.string.tmde_mobile_mygoals_dashboard_section_foodbalance_message),
            style = appTypography().body,
            color = appColors().content.primary,
            modifier = Modifier.testTag(FoodBalanceSectionTestTags.FOOD_BALANCE_DESCRIPTION_TAG),
        )
        uiFoodTypeGoals.forEach { uiFoodTypeGoal ->
            FoodTypeGoalItem(
                foodTypeLabel = stringResource(id = uiFoodTypeGoal.foodTypeLabel, uiFoodTypeGoal.foodTypeValue),
                goalRange = stringResource(id = TemplateR.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_goalrange, uiFoodTypeGoal.goalMinFraction, uiFoodTypeGoal.goalMaxFraction),
                achievedGoal = uiFoodTypeGoal.achievedGoal,
                goalRangeStart = uiFoodTypeGoal.goalRangeStart,
                goalRangeDifference = uiFoodTypeGoal.goalRangeDifference,
            )
        }
    }
}

/**
 * Composable representing an individual goal food item.
 * This composable includes:
 * - Label of the food type.
 * - Description of the goal range.
 * - Bar representing the progress.
 * - Bar representing the goal range.
 * - Marker representing the achieved goal.
 *
 * @param foodTypeLabel The label indicating the type of food.
 * @param goalRange The label describing the goal range.
 * @param achievedGoal The achieved goal as a fraction of the bar width, where 0 means 0 and 1 means 100%.
 * @param goalRangeStart The start of the goal range as a fraction of the bar width.
 * @param goalRangeDifference The difference between min and max range as a fraction of the bar width.
 */
@Composable
private fun FoodTypeGoalItem(
    foodTypeLabel: String,
    goalRange: String,
    achievedGoal: Float,
    goalRangeStart: Float,
    goalRangeDifference: Float,
) {
    Column(
        modifier = Modifier,
    ) {
        FoodTypeHeaderItem(
            foodTypeLabel = foodTypeLabel,
            goalRange = goalRange,
        )
        // Keeps a small fixed gap between the text header and the bar.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_0_5s)))
        FoodTypeProgressItem(
            achievedGoal = achievedGoal,
            goalRangeStart = goalRangeStart,
            goalRangeDifference = goalRangeDifference,
        )
    }
}

@Composable
private fun FoodTypeHeaderItem(
    foodTypeLabel: String,
    goalRange: String,
) {
    // SpaceBetween puts the label at the start and the range at the end. When both do not fit on
    // one line, such as at large font scales, FlowRow moves the range text to a new line instead
    // of squeezing it.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = foodTypeLabel,
            style = appTypography().label,
            color = appColors().content.primary,
            modifier = Modifier.testTag(FoodBalanceSectionTestTags.FOOD_BALANCE_FOOD_TYPE_LABEL_TAG),
        )
        Text(
            text = goalRange,
            style = appTypography().caption,
            color = appColors().content.secondary,
            modifier = Modifier.testTag(FoodBalanceSectionTestTags.FOOD_BALANCE_FOOD_TYPE_GOAL_RANGE_LABEL_TAG),
        )
    }
}

@Composable
private fun FoodTypeProgressItem(
    goalRangeStart: Float,
    goalRangeDifference: Float,
    achievedGoal: Float,
) {
    // BoxWithConstraints supplies maxWidth for converting fractions to dp. Every child is aligned
    // CenterStart, so later boxes draw over earlier ones. The thinner track and band sit
    // vertically centred within the 28dp height, which the marker fills.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .testTag(FoodBalanceSectionTestTags.FOOD_BALANCE_FOOD_TYPE_PROGRESS_BAR_TAG),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Worked example: with maxWidth 300dp, goalRangeStart 0.34 gives a 102dp offset.
        // goalRangeDifference 0.34 gives a 102dp width, so the band covers 102dp to 204dp.
        val goalRangeStartWidth = maxWidth * goalRangeStart
        val totalWidth = maxWidth * goalRangeDifference

        // This value is the marker's drawn width and also the amount used to centre the marker on
        // the achieved position.
        val foodTypeAdjustForAchievedGoalWidth = 3.dp

        // Adjust for width of achieve goal progress bar
        val achievedGoalWidth = (maxWidth * achievedGoal).adjustForLineWidth(
            achievedGoalWidth = foodTypeAdjustForAchievedGoalWidth,
        )

        // Full-width track
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColors().surface.secondary, RectangleShape)
                .height(dimensionResource(R.dimen.spacing_1_5s)),
        )
        // Goal range
        Box(
            modifier = Modifier
                .padding(start = goalRangeStartWidth)
                .background(appColors().surface.accent, RectangleShape)
                .height(dimensionResource(R.dimen.spacing_1_5s))
                .width(totalWidth),
        )
        // Achieved goal marker
        Box(
            modifier = Modifier
                .padding(start = achievedGoalWidth)
                .background(appColors().content.primary, RoundedCornerShape(dimensionResource(R.dimen.spacing_0_5s)))
                .width(foodTypeAdjustForAchievedGoalWidth)
                .height(28.dp),
        )
    }
}

/**
 * Shifts the achieved position left by half the marker width, so the marker's centre lands on the
 * value. The result is never below zero. At 300dp, 0.97 gives 291dp, which becomes 289.5dp, so the
 * 3dp marker spans 289.5dp to 292.5dp. At 0.005 it gives 1.5dp, which clamps to 0dp.
 */
private fun Dp.adjustForLineWidth(achievedGoalWidth: Dp): Dp {
    // Zero or negative positions skip the subtraction and map straight to 0dp, so the marker
    // starts at the bar's leading edge.
    return if (this > 0.dp) {
        (this - (achievedGoalWidth / 2)).coerceAtLeast(0.dp)
    } else {
        0.dp
    }
}

/**
 * Previews the section at several font scales with three sample goals. The first two samples show
 * an achieved marker outside the goal band. The range text and bar geometry are separate fields,
 * so the third sample's 40 to 80 label sits over a band covering 0.34 to 0.68 of the width.
 */
@FontScalePreviews
@Composable
private fun FoodBalanceSectionPreview() {
    AppTheme {
        FoodBalanceSection(
            foodBalanceProgressPercentage = "90",
            uiFoodTypeGoals = listOf(
                UiFoodTypeGoal(
                    foodTypeLabel = TemplateR.string.tmde_mobile_mygoals_dashboard_section_foodbalance_title,
                    foodTypeValue = 100,
                    goalMinFraction = 34,
                    goalMaxFraction = 68,
                    achievedGoal = 0.97f,
                    goalRangeStart = 0.34f,
                    goalRangeDifference = 0.34f,
                ),
                UiFoodTypeGoal(
                    foodTypeLabel = TemplateR.string.tmde_mobile_mygoals_dashboard_section_foodbalance_title,
                    foodTypeValue = 100,
                    goalMinFraction = 0,
                    goalMaxFraction = 30,
                    achievedGoal = 0.37f,
                    goalRangeStart = 0f,
                    goalRangeDifference = 0.30f,
                ),
                UiFoodTypeGoal(
                    foodTypeLabel = TemplateR.string.tmde_mobile_mygoals_dashboard_section_foodbalance_title,
                    foodTypeValue = 100,
                    goalMinFraction = 40,
                    goalMaxFraction = 80,
                    achievedGoal = 0.97f,
                    goalRangeStart = 0.34f,
                    goalRangeDifference = 0.34f,
                ),
            ),
        )
    }
}
