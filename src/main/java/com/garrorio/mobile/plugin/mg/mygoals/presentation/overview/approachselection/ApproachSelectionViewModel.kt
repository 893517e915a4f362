/*
 * Backs an approach picker that works in two modes: switching the active approach of the active
 * phase, or picking an approach to finish a phase when the mediator offers pending
 * phase-completion approaches. One coroutine mirrors the mediator's state into the UI state.
 * Another listens to mediator events, but only to close a phase-completion request this screen
 * started. Confirming either hands the choice to the mediator or runs the activation use case, and
 * reports the outcome as one-shot UI events. While isLoading is set, user actions are ignored.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection

import androidx.lifecycle.ViewModel
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase.ActivateApproachUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow

class ApproachSelectionViewModel(
    private val overviewMediator: OverviewMediator,
    private val activateApproachUseCase: ActivateApproachUseCase
) : ViewModel() {

    private val _state = MutableStateFlow(ApproachSelectionUiState())
    val state: StateFlow<ApproachSelectionUiState> = _state.asStateFlow()

    /**
     * With zero replay, events emitted while nobody collects are lost. A slow collector keeps only
     * the newest pending event, so tryEmit never fails.
     */
    private val _events = MutableSharedFlow<ApproachSelectionUiEvent>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<ApproachSelectionUiEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                val currentState = _state.value

                // While a phase-completion request is in flight, state changes are skipped so the
                // list and selection stay as confirmed until the mediator event arrives.
                if (currentState.isLoading && currentState.isPhaseCompletionSelection) {
                    return@collect
                }

                val pendingApproaches = mediatorState.pendingPhaseCompletionApproaches
                if (pendingApproaches != null) {
                    val currentIndex = _state.value.selectedApproachIndex
                    // Keeps the user's index if it still fits the new list. For example, index 3
                    // with a new list of two approaches resets to 0. With an empty list, 0 is out
                    // of range and confirming later reports an error.
                    val selectedIndex = if (currentIndex >= 0 && currentIndex < pendingApproaches.size) {
                        currentIndex
                    } else {
                        0
                    }
                    _state.update { current ->
                        current.copy(
                            approaches = pendingApproaches,
                            selectedApproachIndex = selectedIndex,
                            isLoading = false,
                            isPhaseCompletionSelection = true,
                            programId = mediatorState.activeProgram?.id ?: current.programId
                        )
                    }
                } else if (currentState.isPhaseCompletionSelection) {
                    _state.update {
                        it.copy(
                            programId = mediatorState.activeProgram?.id ?: it.programId
                        )
                    }
                } else {
                    // Normal mode needs both an active program and an active phase. On either gap
                    // an error event is sent and the state is left untouched.
                    if (mediatorState.activeProgram == null) {
                        _events.tryEmit(ApproachSelectionUiEvent.OnError("Active program is null!"))
                        return@collect
                    }

                    if (mediatorState.activePhase == null) {
                        _events.tryEmit(ApproachSelectionUiEvent.OnError("Active phase is null!"))
                        return@collect
                    }

                    val approaches = mediatorState.activePhase!!.approaches
                    // Preselects the first approach whose status is ACTIVE. The -1 result when
                    // none matches is handled below.
                    val selectedIndex = approaches.indexOfFirst { it.approachStatus == OverviewActivationStatus.ACTIVE }

                    if (selectedIndex == -1) {
                        _events.tryEmit(ApproachSelectionUiEvent.OnError("Selected approach not found!"))
                        return@collect
                    }

                    // Builds a new state instead of copying, so all fields other than those passed
                    // return to their constructor defaults. Only isLoading is carried over.
                    _state.update { current ->
                        ApproachSelectionUiState(
                            approaches = approaches,
                            selectedApproachIndex = selectedIndex,
                            isLoading = current.isLoading,
                            programId = mediatorState.activeProgram!!.id
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            overviewMediator.mediatorEvents.collect { mediatorEvent ->
                val currentState = _state.value

                // Mediator events are acted on only while this screen waits on its own
                // phase-completion request and are dropped otherwise. Success or error both clear
                // isLoading.
                if (currentState.isLoading && currentState.isPhaseCompletionSelection) {
                    when (mediatorEvent) {
                        OverviewMediatorEvent.PhaseCompletionSuccess -> {
                            _state.update { it.copy(isLoading = false) }
                            _events.tryEmit(ApproachSelectionUiEvent.OnPhaseCompletionApproachSelected)
                        }
                        is OverviewMediatorEvent.PhaseCompletionError -> {
                            _state.update { it.copy(isLoading = false) }
                            _events.tryEmit(ApproachSelectionUiEvent.OnError(mediatorEvent.message))
                        }
                        OverviewMediatorEvent.ApproachSelectionRequired -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * No bounds check here; onApproachConfirmed resolves the index with getOrNull.
     */
    fun onApproachChanged(index: Int) {
        if (_state.value.isLoading) return

        _state.value = _state.value.copy(selectedApproachIndex = index)
    }

    fun onApproachConfirmed() {
        if (_state.value.isLoading) return

        val currentState = _state.value
        val approach = currentState.approaches.getOrNull(currentState.selectedApproachIndex)

        if (approach == null) {
            _events.tryEmit(ApproachSelectionUiEvent.OnError("Selected approach not found!"))
            return
        }

        // In phase-completion mode the mediator does the work. isLoading stays true until a
        // PhaseCompletionSuccess or PhaseCompletionError event clears it.
        if (currentState.isPhaseCompletionSelection) {
            _state.value = currentState.copy(isLoading = true)
            overviewMediator.completePhaseWithApproach(approach.id)
            return
        }

        // Confirming the approach that is already active needs no request and reports selection at
        // once.
        if (approach.approachStatus == OverviewActivationStatus.ACTIVE) {
            _events.tryEmit(ApproachSelectionUiEvent.OnApproachSelected)
            return
        }

        _state.value = currentState.copy(isLoading = true)

        viewModelScope.launch(Dispatchers.IO) {
            // Uses the program id from the snapshot taken at confirm time, not the latest state.
            val programId = currentState.programId

            if (programId == null) {
                _state.update { it.copy(isLoading = false) }
                _events.tryEmit(ApproachSelectionUiEvent.OnError("Active program is null!"))
                return@launch
            }

            // Collects the use case's progress. Loading is ignored because isLoading was already
            // set, while Success and Error both clear it before sending their event.
            activateApproachUseCase.invoke(
                approachId = approach.id,
                programId = programId
            ).collect { updatedState ->
                when (updatedState) {
                    is ProgramUpdateState.Loading -> {
                        //* Do nothing -> already isLoading = true
                    }
                    is ProgramUpdateState.Success -> {
                        _state.update { it.copy(isLoading = false) }
                        _events.tryEmit(ApproachSelectionUiEvent.OnApproachSelected)

                    }
                    is ProgramUpdateState.Error -> {
                        _state.update { it.copy(isLoading = false) }
                        _events.tryEmit(ApproachSelectionUiEvent.OnError(updatedState.errorMessage))
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any phase completion still pending in the mediator, so leaving the screen does
        // not leave that request open.
        overviewMediator.cancelPendingPhaseCompletion()
    }

    fun onLearnMoreClicked(approachId: String) {
        // A click while a request runs is ignored. Otherwise the approach id is passed through
        // unchanged in the event.
        if (_state.value.isLoading) return

        viewModelScope.launch {
            _events.emit(ApproachSelectionUiEvent.OnLearnMoreClicked(approachId))
        }
    }

}
