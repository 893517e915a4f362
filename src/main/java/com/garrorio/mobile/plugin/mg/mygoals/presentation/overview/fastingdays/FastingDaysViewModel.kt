/*
 * Shows the weekday selection for one tactic of one approach in the active phase and saves changes
 * through the update use case. On construction it collects the mediator state, skips loading
 * phases, and emits an error event when the program, phase or approach is missing. Otherwise it
 * marks each day whose index appears in the tactic's config and records the program id and the
 * starting selection. Clicks toggle days within the allowed count, and onSave either reports the
 * save at once or runs the use case and pushes a successful result back into the mediator.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.UpdateFastingDaysUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingDaysUseCase.models.UpdateFastingDaysUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class FastingDaysViewModel(
    private val approachId: String,
    private val tacticId: String,
    private val overviewMediator: OverviewMediator,
    private val updateFastingDaysUseCase: UpdateFastingDaysUseCase,
) : ViewModel() {

    /**
     * Stays null until a matching tactic with config data arrives, and onSave does nothing while
     * it is null.
     */
    private var _programId: String? = null

    private val _state = MutableStateFlow(FastingDaysUiState())
    val state: StateFlow<FastingDaysUiState> = _state.asStateFlow()
    private var _initialWeekDaysIndexList: List<Int> = emptyList()

    /**
     * With no replay, events emitted while nothing is collecting are lost. The single extra slot
     * dropping the oldest means tryEmit never suspends, and a burst keeps only the newest
     * undelivered event.
     */
    private val _events: MutableSharedFlow<FastingDaysUiEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<FastingDaysUiEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect {
                if (it.phaseUiState is PhaseUiState.Loading) return@collect

                val program: OverviewProgram = it.activeProgram
                    ?: run {
                        _events.tryEmit(FastingDaysUiEvent.OnError())
                        return@collect
                    }

                val phase = it.activePhase
                    ?: run {
                        _events.tryEmit(FastingDaysUiEvent.OnError())
                        return@collect
                    }

                val approachIndex = phase.approaches.indexOfFirst { it.id == approachId }
                if (approachIndex == -1) {
                    _events.tryEmit(FastingDaysUiEvent.OnError())
                    return@collect
                }

                // A missing tactic or missing config data is not an error, and the current day
                // selection is simply kept.
                val tacticUiModel =
                    phase.approaches[approachIndex].tactics.firstOrNull { it.id == tacticId }

                // Weekdays from every config data entry are concatenated and matched against
                // positions in the days list, so entries [1] and [3, 5] select the days at
                // positions 1, 3 and 5.
                val fastingWeekdays =
                    tacticUiModel?.config?.data?.flatMap { data -> data.weekdays }
                if (tacticUiModel != null && fastingWeekdays != null) {
                    _state.update { currentState ->
                        currentState.copy(
                            days = currentState.days.mapIndexed { index, uiModel ->
                                uiModel.copy(isSelected = fastingWeekdays.contains(index))
                            }
                        )
                    }

                    // remembered so that onSave can skip an unchanged update
                    _programId = program.id
                    // Builds the ascending indices of the selected days, so selections at
                    // positions 0 and 4 give [0, 4], the same form onSave builds for its
                    // comparison.
                    _initialWeekDaysIndexList = _state.value.days
                        .mapIndexed { index, model -> index to model }
                        .filter { (_, data) -> data.isSelected }
                        .map { it.first }
                }
            }
        }
    }

    fun onFastingDayClicked(index: Int) {
        _state.update { currentState ->
            val currentDays = currentState.days

            // if 2 days selected and click again on the not selected day or 1 day selected and click again on
            // the selected day should not do anything does count one day at least
            if (
                currentDays.count { it.isSelected } == 2 && currentDays[index].isSelected.not() ||
                currentDays.count { it.isSelected } == 1 && currentDays[index].isSelected
            )
                // This return leaves onFastingDayClicked from inside the inline update lambda, so
                // the state is left unchanged.
                return
            // For example, with positions 1 and 3 selected, clicking 3 deselects it, but clicking
            // 5 is ignored by the check above.
            val newDays = currentDays.mapIndexed { i, model ->
                if (i == index) {
                    model.copy(isSelected = !model.isSelected)
                } else {
                    model
                }
            }

            currentState.copy(days = newDays)
        }
    }

    fun onSave() {
        viewModelScope.launch {
            val programId = _programId ?: return@launch
            val weekDaysIndexList = _state.value.days
                .mapIndexed { index, model -> index to model }
                .filter { (_, data) -> data.isSelected }
                .map { it.first }
            // nothing changed, so skip the update
            if (_initialWeekDaysIndexList == weekDaysIndexList) {
                _events.tryEmit(FastingDaysUiEvent.OnSaved)
                return@launch
            }

            // Each state from the use case flow is mapped to the loading flag and an event, and
            // the indices are sent as computed before the call.
            updateFastingDaysUseCase(
                programId = programId,
                tacticId = tacticId,
                weekDays = weekDaysIndexList,
            ).collect {
                when (it) {
                    is UpdateFastingDaysUseCaseState.Loading -> _state.value =
                        _state.value.copy(isLoading = true)

                    is UpdateFastingDaysUseCaseState.Success -> {
                        _state.value = _state.value.copy(isLoading = false)
                        // Updates the mediator before OnSaved is emitted, so the overview holds
                        // the new weekdays by the time the screen reacts. That mediator update
                        // also reaches the collector in init.
                        overviewMediator.updateFastingDays(
                            approachId = approachId,
                            tacticId = tacticId,
                            weekDays = weekDaysIndexList,
                        )
                        _events.tryEmit(FastingDaysUiEvent.OnSaved)
                    }

                    is UpdateFastingDaysUseCaseState.Error -> {
                        _state.value = _state.value.copy(isLoading = false)
                        // On failure the loading flag is cleared and the selection is kept, so the
                        // user can retry saving.
                        _events.tryEmit(FastingDaysUiEvent.OnError())
                    }
                }
            }
        }
    }
}
