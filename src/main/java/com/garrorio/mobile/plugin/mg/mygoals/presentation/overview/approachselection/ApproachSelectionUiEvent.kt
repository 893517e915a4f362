/*
 * Defines the one-off events of approach selection: two kinds of selection, an error with a
 * message, and a learn-more request for one approach id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection

sealed class ApproachSelectionUiEvent {
    data object OnPhaseCompletionApproachSelected : ApproachSelectionUiEvent()
    data object OnApproachSelected : ApproachSelectionUiEvent()
    data class OnError(val message: String) : ApproachSelectionUiEvent()
    data class OnLearnMoreClicked(val approachId: String) : ApproachSelectionUiEvent()
}
