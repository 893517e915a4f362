/*
 * Edits one tactic's fasting window. It seeds the window from the overview mediator's state, lets
 * the user move the start time, and saves the result through the update use case. The init
 * collector checks program, phase and approach. It then fills the UI state and records the program
 * id together with the current and initial times. onStartTimeChange rewrites only the current
 * times, and onSave compares them with the initial ones before calling the use case. On success,
 * onSave passes the same API-format window back to the mediator.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.common.time.LocalizedTimeFormatter
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.UpdateFastingTimeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.models.UpdateFastingTimeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfigType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState

import java.time.LocalTime

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FastingTimeViewModel(
    private val approachId: String,
    private val tacticId: String,
    private val overviewMediator: OverviewMediator,
    private val updateFastingTimeUseCase: UpdateFastingTimeUseCase
) : ViewModel() {

    private val _state = MutableStateFlow(FastingTimeUiState())
    val state: StateFlow<FastingTimeUiState> = _state.asStateFlow()

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never suspends or fails, so a slow collector
     * sees only the newest event. With no subscriber, an event is dropped, because no replay is
     * configured.
     */
    private val _events = MutableSharedFlow<FastingTimeUiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<FastingTimeUiEvent> = _events.asSharedFlow()

    /**
     * These are set only by the mediator collector and onStartTimeChange. The _initial pair is the
     * snapshot onSave compares against to detect a change.
     */
    private var _programId: String? = null
    private var _startTime: LocalTime? = null
    private var _endTime: LocalTime? = null
    private var _initialStartTime: LocalTime? = null
    private var _initialEndTime: LocalTime? = null

    init {
        viewModelScope.launch {
            // This runs for the life of viewModelScope. Every non-loading emission re-seeds all
            // five fields from stored data, so a later emission overwrites an edit that was not
            // saved.
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                if (mediatorState.phaseUiState is PhaseUiState.Loading) return@collect

                val programData = mediatorState.activeProgram
                if (programData == null) {
                    _events.tryEmit(FastingTimeUiEvent.OnError())
                    return@collect
                }

                val activePhase = mediatorState.activePhase
                if (activePhase == null) {
                    _events.tryEmit(FastingTimeUiEvent.OnError())
                    return@collect
                }

                // A missing program, phase or approach is an error. A missing tactic or
                // TIME_WINDOW entry is not: the nulls fall through to the default times below.
                val targetApproachIndex = activePhase.approaches.indexOfFirst { it.id == approachId }
                if (targetApproachIndex == -1) {
                    _events.tryEmit(FastingTimeUiEvent.OnError())
                    return@collect
                }

                val targetApproach = activePhase.approaches[targetApproachIndex]
                val targetTactic = targetApproach.tactics.find { it.id == tacticId }
                val timeWindow = targetTactic?.config?.data?.find {
                    it.type == OverviewTacticConfigType.TIME_WINDOW
                }

                // Берем сохраненное время или дефолтное (18:00 и 10:00)
                val parsedStart = timeWindow?.fromTime?.let { with(LocalizedTimeFormatter) { it.toLocalTimeOrNull() } }
                    ?: LocalTime.of(18, 0)
                // The default also applies when a stored string is present but toLocalTimeOrNull
                // cannot parse it.
                val parsedEnd = timeWindow?.toTime?.let { with(LocalizedTimeFormatter) { it.toLocalTimeOrNull() } }
                    ?: LocalTime.of(10, 0)

                val formattedStartTime = with(LocalizedTimeFormatter) { parsedStart.toLocalizedUiTime() }
                val formattedEndTime = with(LocalizedTimeFormatter) { parsedEnd.toLocalizedUiTime() }

                // Only the start is exposed as hour and minute fields. The end appears only as
                // formatted text.
                _state.update {
                    it.copy(
                        startTimeUi = formattedStartTime,
                        endTimeUi = formattedEndTime,
                        startHour = parsedStart.hour,
                        startMinute = parsedStart.minute
                    )
                }

                _programId = programData.id
                _startTime = parsedStart
                _endTime = parsedEnd
                _initialStartTime = parsedStart
                _initialEndTime = parsedEnd
            }
        }
    }

    /**
     * LocalTime.of throws DateTimeException for an hour outside 0..23 or a minute outside 0..59.
     * For example, (24, 0) returns null here, and onStartTimeChange then ignores the input.
     */
    fun getLocalTimeFromString(hour: Int, minute: Int): LocalTime? {
        return try {
            LocalTime.of(hour, minute)
        } catch (e: Exception) {
            null
        }
    }

    fun onStartTimeChange(startHour: Int, startMinute: Int) {
        val time = getLocalTimeFromString(startHour, startMinute) ?: return

        val startText = with(LocalizedTimeFormatter) { time.toLocalizedUiTime() }
        // Окно голодания — 16 часов от начала
        val calculatedEndTime = time.plusHours(16)
        // plusHours wraps past midnight without a date, so 20:30 gives 12:30. The default
        // 18:00/10:00 pair is exactly such a 16-hour span.
        val endText = with(LocalizedTimeFormatter) { calculatedEndTime.toLocalizedUiTime() }

        _state.update {
            it.copy(
                startTimeUi = startText,
                endTimeUi = endText,
                startHour = startHour,
                startMinute = startMinute
            )
        }

        // A stored end time is discarded here, because the end is always recomputed from the new
        // start.
        _startTime = time
        _endTime = calculatedEndTime
    }

    /**
     * If the mediator has not yet delivered a program, _programId is null and the call does
     * nothing, with no event emitted.
     */
    fun onSave() {
        viewModelScope.launch {
            // ПРЕОБРАЗУЕМ ИЗ "ЧЕЛОВЕЧЕСКОГО" ВРЕМЕНИ В "ТЕХНИЧЕСКОЕ" ДЛЯ ОТПРАВКИ
            val programIdValue = _programId ?: return@launch

            val formattedStartTime = _startTime?.let { with(LocalizedTimeFormatter) { it.toApiTime() } } ?: return@launch
            val formattedEndTime = _endTime?.let { with(LocalizedTimeFormatter) { it.toApiTime() } } ?: return@launch

            // The end is compared too: onStartTimeChange derives it from the start, which a stored
            // window need not. An unchanged window reports success without calling the use case.
            if (_startTime == _initialStartTime && _endTime == _initialEndTime) {
                _events.tryEmit(FastingTimeUiEvent.OnSaved)
                return@launch
            }

            // The use case returns a flow. Its states are handled in emission order, and Loading
            // sets isLoading until a Success or Error clears it.
            updateFastingTimeUseCase(
                programId = programIdValue,
                tacticId = this@FastingTimeViewModel.tacticId,
                startTime = formattedStartTime,
                endTime = formattedEndTime
            ).collect { useCaseState ->
                when (useCaseState) {
                    is UpdateFastingTimeUseCaseState.Loading -> {
                        _state.value = _state.value.copy(isLoading = true)
                    }

                    is UpdateFastingTimeUseCaseState.Success -> {
                        _state.value = _state.value.copy(isLoading = false)

                        // The mediator receives the same API-format strings that were sent to the
                        // use case, not the localized UI text.
                        overviewMediator.updateFastingTime(
                            approachId = this@FastingTimeViewModel.approachId,
                            tacticId = this@FastingTimeViewModel.tacticId,
                            startTime = formattedStartTime,
                            endTime = formattedEndTime
                        )

                        _events.tryEmit(FastingTimeUiEvent.OnSaved)
                    }

                    is UpdateFastingTimeUseCaseState.Error -> {
                        _state.value = _state.value.copy(isLoading = false)
                        // The error event carries no detail from the use case state, only
                        // OnError's defaults.
                        _events.tryEmit(FastingTimeUiEvent.OnError())
                    }
                }
            }
        }
    }
}
