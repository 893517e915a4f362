/*
 * Closed set of phase UI events: one carries module and nugget ids for learn-more, three carry no
 * data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

sealed interface PhaseUiEvent {
    data class OpenLearnMore(val moduleId: String, val nuggetId: String) : PhaseUiEvent

    data object OpenApproachSelection : PhaseUiEvent

    data object OpenProgramSelection : PhaseUiEvent

    data object OpenAdjustTargetWeight : PhaseUiEvent
}
