/*
 * Defines fixed GoalFitUiState samples for Compose previews, built from the shared meal preview
 * items. All three use the same "45%" label and 0.7 fraction, so they differ only in their meal
 * list and show-all flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemOnePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemThreePreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.mealItemTwoPreviewData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState

internal val goalFitPreviewDataWith3Meals =
    CookingInsightsUiState.GoalFitUiState(
        goalFitProgressPercentage = "45%",
        fractionGoals = 0.7f,
        dashboardMealList = listOf(
            mealItemOnePreviewData,
            mealItemTwoPreviewData,
            mealItemThreePreviewData
        ),
        isShowAllEnabled = false
    )

/**
 * Uses the same three meals as the sample above but sets isShowAllEnabled to true, so the show-all
 * flag is the only difference between them.
 */
internal val goalFitPreviewDataWith3MealsAndIsShowEnabledTrue =
    CookingInsightsUiState.GoalFitUiState(
        goalFitProgressPercentage = "45%",
        fractionGoals = 0.7f,
        dashboardMealList = listOf(
            mealItemOnePreviewData,
            mealItemTwoPreviewData,
            mealItemThreePreviewData
        ),
        isShowAllEnabled = true
    )

/**
 * Uses an empty meal list with show-all off, which covers the no-meal state.
 */
internal val goalFitPreviewDataWithNoMeals =
    CookingInsightsUiState.GoalFitUiState(
        goalFitProgressPercentage = "45%",
        fractionGoals = 0.7f,
        dashboardMealList = listOf(),
        isShowAllEnabled = false
    )
