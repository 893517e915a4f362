/*
 * Holds the read-only state for the cooking insights dashboard: an integer meal impact, a loading
 * flag, and one nested state for each of the cooked meals, goal fit and food balance sections.
 * Every class here is marked for kotlinx.serialization, so the whole tree encodes as one value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.UiDayOfWeek
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.UiFoodTypeGoal

import kotlinx.serialization.Serializable

@Serializable
data class CookingInsightsUiState(
    val mealImpact: Int,
    val cookedMealsUiState: CookedMealsUiState,
    val goalFitUiState: GoalFitUiState,
    val foodBalanceUiState: FoodBalanceUiState,
    val isLoading: Boolean,
) {
    /**
     * Each progress percentage is kept as a string, separate from the numeric current and goal
     * values.
     */
    @Serializable
    data class CookedMealsUiState(
        val cookedMealsProgressPercentage: String,
        val current: Int,
        val goal: Int,
        val uiDayOfWeeks: List<UiDayOfWeek>,
    )

    /**
     * Changed values come from data class copy, since every property is a val.
     */
    @Serializable
    data class GoalFitUiState(
        val goalFitProgressPercentage: String,
        val fractionGoals: Float,
        val dashboardMealList: List<UiMeal>,
        val isShowAllEnabled: Boolean,
    )

    @Serializable
    data class FoodBalanceUiState(
        val foodBalanceProgressPercentage: String,
        val uiFoodTypeGoals: List<UiFoodTypeGoal>,
    )
}
