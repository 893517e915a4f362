/*
 * One-off phase completion outcomes: success, failure with a message, or a prompt to pick an
 * approach.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator

sealed interface OverviewMediatorEvent {
    data object PhaseCompletionSuccess : OverviewMediatorEvent

    data class PhaseCompletionError(val message: String) : OverviewMediatorEvent

    data object ApproachSelectionRequired : OverviewMediatorEvent
}
