/*
 * Builds two complete dashboard states from preview data in other packages. They can stand in for
 * real results wherever a fixed DashboardUiState is needed. The two values match field for field
 * except for the isLoading flags. The first has every section loaded and the second has every
 * section loading. Both are internal, so they are visible only inside this module.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit.calorieDeficitGoal17PreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemOnePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemThreePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemTwoPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.cookedMealsPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.foodBalancePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.goalFitPreviewDataWith3MealsAndIsShowEnabledTrue
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState

/**
 * All sections are loaded. The meals list has six entries: the three preview meals, then copies of
 * them that differ only in their id, set to "4", "5" and "6". mealImpact is fixed at 75.
 */
internal val dashboardUiStateMockData = DashboardUiState(
    cookingInsightsUiState = CookingInsightsUiState(
        mealImpact = 75,
        cookedMealsUiState = cookedMealsPreviewData,
        goalFitUiState = goalFitPreviewDataWith3MealsAndIsShowEnabledTrue,
        foodBalanceUiState = foodBalancePreviewData,
        isLoading = false
    ),
    mealsUiState = MealsUiState(
        meals = listOf(
            mealItemOnePreviewData,
            mealItemTwoPreviewData,
            mealItemThreePreviewData,
            mealItemOnePreviewData.copy(id = "4"),
            mealItemTwoPreviewData.copy(id = "5"),
            mealItemThreePreviewData.copy(id = "6")
        ),
        isLoading = false
    ),
    activeTacticsUiState = ActiveTacticsUiState(
        calorieDeficitUiState = calorieDeficitGoal17PreviewData,
        isLoading = false
    )
)

/**
 * The content is the same as the loaded mock, but all three isLoading flags are true. This means a
 * loading layout still receives full meals, insights and tactics data.
 */
internal val dashboardUiStateLoadingMockData = DashboardUiState(
    cookingInsightsUiState = CookingInsightsUiState(
        mealImpact = 75,
        cookedMealsUiState = cookedMealsPreviewData,
        goalFitUiState = goalFitPreviewDataWith3MealsAndIsShowEnabledTrue,
        foodBalanceUiState = foodBalancePreviewData,
        isLoading = true
    ),
    mealsUiState = MealsUiState(
        meals = listOf(
            mealItemOnePreviewData,
            mealItemTwoPreviewData,
            mealItemThreePreviewData,
            mealItemOnePreviewData.copy(id = "4"),
            mealItemTwoPreviewData.copy(id = "5"),
            mealItemThreePreviewData.copy(id = "6")
        ),
        isLoading = true
    ),
    activeTacticsUiState = ActiveTacticsUiState(
        calorieDeficitUiState = calorieDeficitGoal17PreviewData,
        isLoading = true
    )
)
