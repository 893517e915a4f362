package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.savedstate.serialization.encodeToSavedState
import androidx.lifecycle.viewModelScope
import android.os.Bundle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.nullable

/**
 * State scoping:
 * - [state]: mediator emissions shared via `stateIn` in `viewModelScope`.
 * - [onEach]: persists the encoded state to `savedStateHandle` **only when loading has finished**
 *   (`!it.isLoading`), together with the time of saving, so loading snapshots are not saved.
 * - Initial `stateIn` value: if [isStateStale] is `true`, uses live
 *   [DashboardMediator.activeTacticsUiState] `.value`; otherwise uses saved
 *   state from [SavedStateHandle] (or the mediator snapshot if missing).
 */
internal class ActiveTacticsViewModel(
    dashboardMediator: DashboardMediator,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    companion object {
        private const val KEY_STATE = "active_tactics_state"
        private const val KEY_TIMESTAMP = "active_tactics_timestamp"
        private const val MAX_AGE_MS = 5L * 60L * 1000L // 5 minutes
    }

    /**
     * Must stay declared above state, because state's initialValue calls isStateStale during
     * construction and reads this before state exists.
     */
    private val savedTimestamp = savedStateHandle.getStateFlow(KEY_TIMESTAMP, 0L)

    val state: StateFlow<ActiveTacticsUiState> =
        dashboardMediator.activeTacticsUiState
            .map { it }
            .flowOn(Dispatchers.IO)
            .onEach {
                // Loading emissions are never saved, so a restored snapshot is always a finished
                // state.
                if (!it.isLoading) {
                    savedStateHandle[KEY_STATE] =
                        encodeToSavedState(
                            ActiveTacticsUiState.serializer(),
                            it,
                            SavedStateConfiguration.DEFAULT,
                        )
                    savedStateHandle[KEY_TIMESTAMP] = System.currentTimeMillis()
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue =
                    if (isStateStale()) {
                        dashboardMediator.activeTacticsUiState.value
                    } else {
                        // A missing bundle and a decoded null both fall back to the mediator's
                        // current value.
                        savedStateHandle.get<Bundle>(KEY_STATE)?.let {
                            decodeFromSavedState(
                                ActiveTacticsUiState.serializer().nullable,
                                it,
                                SavedStateConfiguration.DEFAULT,
                            )
                        } ?: dashboardMediator.activeTacticsUiState.value
                    },
            )

    /**
     * A missing timestamp reads as 0, so an empty handle always counts as stale; only a snapshot
     * saved within 300000 ms (5 minutes) is restored.
     */
    private fun isStateStale(): Boolean =
        System.currentTimeMillis() - savedTimestamp.value > MAX_AGE_MS
}
