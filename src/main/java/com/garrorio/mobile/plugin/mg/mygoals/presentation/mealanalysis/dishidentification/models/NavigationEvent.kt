/*
 * Lists three navigation outcomes: continue, close, or an error that carries a message string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

sealed interface NavigationEvent {
    data object Continue : NavigationEvent
    data object Close : NavigationEvent
    data class Error(val message: String) : NavigationEvent
}
