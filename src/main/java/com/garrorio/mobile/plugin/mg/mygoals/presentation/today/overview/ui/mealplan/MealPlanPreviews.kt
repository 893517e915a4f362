/*
 * Previews the meal plan for a non-fasting day and a fasting day, with page data from
 * nonFastingDayPage and fastingDayPage. The navigate and goToStartDate callbacks do nothing, so
 * taps in these previews have no effect.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealplan

import androidx.compose.runtime.Composable
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.fastingDayPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.nonFastingDayPage
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun NonFastingDayMealPlanPreview() {
    MealPlan(
        page = nonFastingDayPage(),
        navigate = { _: String, _: UseCaseMealTimes -> },
        goToStartDate = {},
    )
}

@Preview
@Composable
private fun FastingDayMealPlanPreview() {
    MealPlan(
        page = fastingDayPage(),
        navigate = { _: String, _: UseCaseMealTimes -> },
        goToStartDate = {},
    )
}
