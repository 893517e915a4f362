/*
 * Closed set of one-shot navigation signals: confirmed close, or successful analysis.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation

sealed interface NavigationEvent {
    data object CloseConfirmed : NavigationEvent
    data object AnalysisSuccessful : NavigationEvent
}
