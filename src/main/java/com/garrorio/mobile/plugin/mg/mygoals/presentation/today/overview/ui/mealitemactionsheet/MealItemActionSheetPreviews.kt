/*
 * Renders two design-time previews of the meal item action sheet for a breakfast item, both using
 * the sample item from getMealItemOnePreviewData. The full sheet gets a default TodayContentState
 * and a dismiss action that does nothing.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.getMealItemOnePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.MealTime
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun MealItemActionSheetPreview() {
    MealItemActionSheet(
        modifier = Modifier,
        mealItem = getMealItemOnePreviewData(),
        mealTime = MealTime.BREAKFAST,
        todayState = TodayContentState(),
        dismissAction = {},
    )
}

@Preview
@Composable
private fun MealItemActionContentPreview() {
    // Shows the inner content alone, which takes no today state and no dismiss action.
    MealItemActionContent(
        modifier = Modifier,
        mealItem = getMealItemOnePreviewData(),
        mealTime = MealTime.BREAKFAST,
    )
}
