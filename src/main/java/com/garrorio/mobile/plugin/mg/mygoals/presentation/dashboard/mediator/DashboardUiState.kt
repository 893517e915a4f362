/*
 * Groups the cooking insights, meals and active tactics section states, so the dashboard can be
 * drawn from one value and each section keeps its own loading flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState

data class DashboardUiState(
    val cookingInsightsUiState: CookingInsightsUiState,
    val mealsUiState: MealsUiState,
    val activeTacticsUiState: ActiveTacticsUiState
)
