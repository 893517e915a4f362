package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.template.R

/* Sample food balance data used by the previews */
val foodBalancePreviewData = CookingInsightsUiState.FoodBalanceUiState(
    foodBalanceProgressPercentage = "33%",

    uiFoodTypeGoals = listOf(
        UiFoodTypeGoal(
            label = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_carbs,
            start = 30,
            end = 50,
            completed = 0.45f,
            goalPositionOffset = 0.4f,
            goalSize = 0.1f,
            current = 45
        ),
        UiFoodTypeGoal(
            label = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_proteins,
            start = 20,
            end = 30,
            completed = 0f,
            goalPositionOffset = 0.2f,
            goalSize = 0.1f,
            current = 0
        ),
        UiFoodTypeGoal(
            label = R.string.tmde_mobile_mygoals_dashboard_section_foodbalance_label_fats,
            start = 25,
            end = 35,
            completed = 0f,
            goalPositionOffset = 0.25f,
            goalSize = 0.1f,
            current = 0
        ),
    ),
)
