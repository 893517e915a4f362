package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import a_plugin.ToastType

/**
 * Represents UI actions emitted by the Overview phase UI layer.
 */
sealed interface OverviewPhaseUiEvent {
    /**
     * Wraps a phase-level event so it travels through the overview's single event type.
     */
    data class Phase(val event: PhaseUiEvent) : OverviewPhaseUiEvent
    data object OpenProgramSettings : OverviewPhaseUiEvent
    data object NavigateToApproachSelection : OverviewPhaseUiEvent
    data class ShowToast(val message: String, val toastType: ToastType) : OverviewPhaseUiEvent
}
