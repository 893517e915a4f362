/*
 * Supplies the goal-fit samples to Compose preview tooling, which renders a parameterized preview
 * once for each value, in sequence order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit


import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState

internal class GoalFitPreviewDataProvider : PreviewParameterProvider<CookingInsightsUiState.GoalFitUiState> {
    /**
     * The order is three meals, then three meals with show-all on, then no meals.
     */
    override val values =
        sequenceOf(
            goalFitPreviewDataWith3Meals,
            goalFitPreviewDataWith3MealsAndIsShowEnabledTrue,
            goalFitPreviewDataWithNoMeals
        )
    override fun getDisplayName(index: Int): String? {
        return null
    }
}
