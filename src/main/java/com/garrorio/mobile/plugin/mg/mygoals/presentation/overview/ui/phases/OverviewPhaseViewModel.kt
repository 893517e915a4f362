/*
 * Turns the shared overview mediator's state into the phase card's UI state, a completing-phase
 * flag and the data for the phase-completed sheet, and turns card clicks and mediator events into
 * one-shot UI events. Clicks read the current PhaseUiState to choose an event or to ask the
 * mediator to complete the phase. Mediator events are relayed into the same events flow as the
 * click events. The mediator does the completion itself; this class only maps its state and
 * forwards.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases

import a_plugin.ToastType

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorEvent

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OverviewPhaseViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {

    /**
     * Shows Loading until the collector started in init copies the first mediator state.
     */
    private val _state = MutableStateFlow<PhaseUiState>(PhaseUiState.Loading)
    val state = _state.asStateFlow()

    /**
     * Shared eagerly so the flag is current before any UI collects; it reads false until the
     * mapped value arrives.
     */
    val isCompletingPhase = overviewMediator.overviewMediatorState
        .map { it.isCompletingPhase }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * No replay and one buffered slot with DROP_OLDEST, so tryEmit from click handlers never
     * suspends or fails, but an event emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<OverviewPhaseUiEvent>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    /**
     * Null when the active phase, program or phase list is missing, or the phase is not in the
     * list. With phases [A, B, C] and B active, the sheet shows B completed and C next; with C
     * active, the next name and description are null.
     */
    val phaseCompletedData = overviewMediator.overviewMediatorState
        .map { state ->
            val currentPhase = state.activePhase ?: return@map null
            val program = state.activeProgram ?: return@map null
            val phases = program.phases ?: return@map null
            // indexOf uses equals, so the active phase must equal an entry of the program's phase
            // list.
            val currentPhaseIndex = phases.indexOf(currentPhase)
            if (currentPhaseIndex == -1) return@map null
            val nextPhase = phases.getOrNull(currentPhaseIndex + 1)
            PhaseCompletedBottomSheetData(
                completedPhaseName = currentPhase.title,
                nextPhaseName = nextPhase?.title,
                nextPhaseDescription = nextPhase?.description
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // The mediator lives for the session: an overview that failed to load loads again as the screen opens (it kept the failure).
        if (overviewMediator.overviewMediatorState.value.error != null) overviewMediator.refresh()
        viewModelScope.launch {
            // Every mediator state replaces the card state; the mediator's phaseUiState already
            // holds the whole choice.
            overviewMediator.overviewMediatorState.collect { phaseOnlyState ->
                _state.update { phaseOnlyState.phaseUiState }
            }
        }

        viewModelScope.launch {
            overviewMediator.mediatorEvents.collect { event ->
                when (event) {
                    OverviewMediatorEvent.ApproachSelectionRequired -> {
                        _events.emit(OverviewPhaseUiEvent.NavigateToApproachSelection)
                    }
                    OverviewMediatorEvent.PhaseCompletionSuccess -> {
                        // A completion confirmed on the approach selection ends while the overview is not collecting:
                        // the toast waits for it to collect again (it was dropped).
                        _events.subscriptionCount.first { it > 0 }
                        _events.emit(OverviewPhaseUiEvent.ShowToast("Next phase started successfully", ToastType.SUCCESS))
                    }
                    is OverviewMediatorEvent.PhaseCompletionError -> {
                        _events.emit(OverviewPhaseUiEvent.ShowToast(event.message, ToastType.ERROR))
                    }
                }
            }
        }
    }

    /**
     * Acts on the state shown at click time: learn-more opens only when both ids are present, and
     * error, loading and hidden states ignore the click.
     */
    fun onPhasePrimaryActionClicked() {
        when (val current = _state.value) {
            is PhaseUiState.Intro -> {
                val moduleId = current.learnMoreModuleId
                val nuggetId = current.learnMoreNuggetId
                if (moduleId != null && nuggetId != null) {
                    _events.tryEmit(
                        OverviewPhaseUiEvent.Phase(
                            PhaseUiEvent.OpenLearnMore(
                                moduleId = moduleId,
                                nuggetId = nuggetId
                            )
                        )
                    )
                }
            }

            is PhaseUiState.ContinueNextPhase -> {
                // Completion is left to the mediator; the resulting state and events come back
                // through the collectors in init.
                overviewMediator.completeCurrentPhase()
            }

            is PhaseUiState.GoalAchieved -> {
                _events.tryEmit(OverviewPhaseUiEvent.Phase(PhaseUiEvent.OpenProgramSelection))
            }

            is PhaseUiState.Error,
            PhaseUiState.Loading,
            PhaseUiState.Hidden -> Unit
        }
    }

    fun onPhaseSecondaryActionClicked() {
        when (_state.value) {
            is PhaseUiState.GoalAchieved -> {
                _events.tryEmit(OverviewPhaseUiEvent.Phase(PhaseUiEvent.OpenAdjustTargetWeight))
            }

            else -> Unit
        }
    }

    fun onProgramSettingsClicked() {
        _events.tryEmit(OverviewPhaseUiEvent.OpenProgramSettings)
    }

    /**
     * The approach check is read before completeCurrentPhase, so it reflects the phase being
     * completed rather than any state the completion produces.
     */
    fun onPhaseCompletedContinue(): PhaseCompletedAction {
        val nextPhaseHasMultipleApproaches =
            overviewMediator.overviewMediatorState.value.nextPhaseHasMultipleApproaches()

        overviewMediator.completeCurrentPhase()
        return if (nextPhaseHasMultipleApproaches)
            PhaseCompletedAction.OPEN_APPROACH_SELECTION
        else
            PhaseCompletedAction.TRANSITIONING
    }
}
