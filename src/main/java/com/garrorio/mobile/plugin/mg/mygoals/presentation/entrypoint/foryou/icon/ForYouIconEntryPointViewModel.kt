/*
 * Keeps the UI state and one-off navigation events for a "For You" entry-point icon. On creation
 * it records the device timezone, posts it to the profile, starts the first entry-status load and
 * subscribes to refresh events that trigger reloads. Each load collects the entry-status use case
 * flow into a single state flow, one load at a time under a mutex. Icon clicks read that state and
 * emit a navigation event choosing between the programs screen and the overview.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.EntryPointForYouIconUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.ForYouEntryPointTarget
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.ForYouEntryPointUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.toEntryPointUiState

import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class ForYouIconEntryPointViewModel(
    private val postProfileUseCase: PostProfileUseCase,
    private val getEntryStatusUseCase: GetEntryStatusUseCase,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    timeZoneProvider: TimeZoneProvider,
) : ViewModel() {

    /**
     * Each fetch holds this lock until the use case flow completes, so a refresh arriving mid-load
     * waits instead of interleaving its state updates with the running one.
     */
    private val loadMutex = Mutex()
    private val _state = MutableStateFlow(EntryPointForYouIconUiState())
    val state: StateFlow<EntryPointForYouIconUiState> = _state.asStateFlow()
    /**
     * With one extra slot and DROP_OLDEST, emit never suspends; a slow collector sees only the
     * newest pending click, and with no collector the event is lost because nothing is replayed.
     */
    private val _events = MutableSharedFlow<ForYouEntryPointUiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<ForYouEntryPointUiEvent> = _events.asSharedFlow()

    init {
        // Device timezone id, e.g. Europe/Dublin
        val timeZoneId = TimeZone.getDefault().id
        // Set synchronously, before the profile post and the first fetch are launched.
        timeZoneProvider.setTimeZone(timeZoneId)

        // Posts the timezone to the profile
        viewModelScope.launch {
            // Runs in its own coroutine, so it is not ordered against the first fetch below.
            postProfileUseCase(timeZoneId)
        }
        fetchEntryStatus()
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope, reloading on every matching event.
            refreshEventDispatcher.events.collect { event ->
                when (event) {
                    RefreshEvent.MealAnalysisLogged,
                    RefreshEvent.MealAnalysisDeleted,
                    RefreshEvent.ProgramStateChanged,
                    RefreshEvent.PhaseCompleted,
                    RefreshEvent.ProgramProgressChanged -> fetchEntryStatus()

                    // Flex option changes trigger no reload of the icon state.
                    RefreshEvent.FlexOptionsAdded,
                    RefreshEvent.FlexOptionsRemoved -> Unit
                }
            }
        }
    }

    private fun fetchEntryStatus() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                loadMutex.withLock {
                    getEntryStatusUseCase.invoke().collect { entryStatus ->
                        _state.update {
                            // Loading and Failure copy the previous state, keeping earlier program
                            // fields; Success replaces the whole state with the mapped value.
                            when (entryStatus) {
                                GetEntryStatusUseCaseState.Loading -> {
                                    it.copy(isLoading = true)
                                }

                                is GetEntryStatusUseCaseState.Failure -> {
                                    it.copy(isLoading = false, isError = true)
                                }

                                is GetEntryStatusUseCaseState.Success -> {
                                    entryStatus.entryStatus.toEntryPointUiState()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun onIconClick() {
        // The snapshot taken here drives the launched coroutine even if the state changes before
        // it runs.
        val currentState = _state.value
        // Clicks are ignored while a load is running or after a failure.
        if (currentState.isError || currentState.isLoading) return
        viewModelScope.launch {
            when {
                // Branch order matters: inactive goes to Programs whatever isPhaseCompletable is;
                // active and completable goes to Overview with showPhaseCompleted; active alone
                // goes to plain Overview.
                currentState.isProgramActive.not() -> {
                    _events.emit(
                        ForYouEntryPointUiEvent.OnIconClicked(
                            target = ForYouEntryPointTarget.Programs
                        )
                    )
                }

                currentState.isProgramActive && currentState.isPhaseCompletable -> {
                    _events.emit(
                        ForYouEntryPointUiEvent.OnIconClicked(
                            target = ForYouEntryPointTarget.Overview,
                            showPhaseCompleted = true
                        )
                    )
                }

                currentState.isProgramActive -> {
                    _events.emit(
                        ForYouEntryPointUiEvent.OnIconClicked(
                            target = ForYouEntryPointTarget.Overview
                        )
                    )
                }
            }
        }
    }
}
