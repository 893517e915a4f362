package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsUiState
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes the state of the three dashboard sections (Cooking Insights,
 * Meals, Active Tactics), each as its own [StateFlow].
 */
interface DashboardMediator {
    /**
     * Each section has its own flow, so a collector can follow one section without the others.
     */
    val cookingInsightsUiState: StateFlow<CookingInsightsUiState>
    val mealsUiState: StateFlow<MealsUiState>
    val activeTacticsUiState: StateFlow<ActiveTacticsUiState>

    /**
     * Reloads all three sections.
     */
    fun refresh()
}
