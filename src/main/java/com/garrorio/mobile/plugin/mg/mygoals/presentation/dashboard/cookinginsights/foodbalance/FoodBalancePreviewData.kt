package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.template.R

/* Sample food balance data used by the previews */
val foodBalancePreviewData = CookingInsightsUiState.FoodBalanceUiState(
    foodBalanceProgressPercentage = "33%",

    uiFoodTypeGoals = listOf(
        UiFoodTypeGoal(
            foodTypeLabel = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_carbs,
            goalMinFraction = 30,
            goalMaxFraction = 50,
            achievedGoal = 0.45f,
            goalRangeStart = 0.4f,
            goalRangeDifference = 0.1f,
            foodTypeValue = 45
        ),
        UiFoodTypeGoal(
            foodTypeLabel = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_proteins,
            goalMinFraction = 20,
            goalMaxFraction = 30,
            achievedGoal = 0f,
            goalRangeStart = 0.2f,
            goalRangeDifference = 0.1f,
            foodTypeValue = 0
        ),
        UiFoodTypeGoal(
            foodTypeLabel = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_fats,
            goalMinFraction = 25,
            goalMaxFraction = 35,
            achievedGoal = 0f,
            goalRangeStart = 0.25f,
            goalRangeDifference = 0.1f,
            foodTypeValue = 0
        ),
    ),
)
