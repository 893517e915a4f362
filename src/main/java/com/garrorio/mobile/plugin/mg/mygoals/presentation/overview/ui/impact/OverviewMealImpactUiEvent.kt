/*
 * One-shot actions the meal-impact card sends; only dashboard opening exists.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact

sealed interface OverviewMealImpactUiEvent {
    data object OpenDashboard : OverviewMealImpactUiEvent
}
