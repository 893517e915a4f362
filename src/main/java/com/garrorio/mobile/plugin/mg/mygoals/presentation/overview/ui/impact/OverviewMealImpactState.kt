/*
 * Meal-impact card state; starts as loading with a zero percent impact.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact

data class OverviewMealImpactState(
    val impact: Int = 0,
    val isLoading: Boolean = true
)
