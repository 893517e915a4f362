/*
 * Publishes the cooking-insights UI state from DashboardMediator with today's weekday flagged, and
 * saves each loaded state into SavedStateHandle along with a timestamp. At construction, the first
 * value is the saved snapshot, used as decoded, if it exists and is fresh enough. Otherwise it is
 * the mediator's current value with the day flags recomputed. Sharing stays active for 5 s after
 * the last collector leaves.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.serialization.decodeFromSavedState
import androidx.savedstate.serialization.encodeToSavedState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediator
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.nullable

class CookingInsightsViewModel(
    dashboardMediator: DashboardMediator,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The timestamp defaults to 0 when nothing has been saved, so the age is huge and the state
     * counts as stale.
     */
    private val savedTimestamp: StateFlow<Long> = savedStateHandle.getStateFlow(KEY_TIMESTAMP, 0L)

    val state: StateFlow<CookingInsightsUiState> =
        dashboardMediator.cookingInsightsUiState
            .map { updateWithDayOfWeek(it) }
            .flowOn(Dispatchers.Default)
            .onEach {
                // Loading states are never written, so a restored snapshot is always a loaded one.
                if (!it.isLoading) {
                    val snapshot = updateWithDayOfWeek(it)
                    savedStateHandle[KEY_STATE] = encodeToSavedState(CookingInsightsUiState.serializer(), snapshot)
                    // This wall-clock time is what isStateStale compares against.
                    savedStateHandle[KEY_TIMESTAMP] = System.currentTimeMillis()
                }
            }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            if (isStateStale()) {
                updateWithDayOfWeek(dashboardMediator.cookingInsightsUiState.value)
            } else {
                // If no Bundle is stored or decoding yields null, the code falls back to the
                // mediator's value.
                savedStateHandle.get<Bundle>(KEY_STATE)?.let {
                    decodeFromSavedState(CookingInsightsUiState.serializer().nullable, it)
                } ?: updateWithDayOfWeek(
                    dashboardMediator.cookingInsightsUiState.value,
                )
            },
        )

    // A saved state older than MAX_AGE_MS is not restored
    private fun isStateStale(): Boolean {
        // For example, a state saved at T and read at T+300_001 ms is stale, while one read at
        // exactly T+300_000 ms is still restored.
        val age = System.currentTimeMillis() - savedTimestamp.value
        return age > MAX_AGE_MS
    }

    private fun updateWithDayOfWeek(
        uiState: CookingInsightsUiState,
    ): CookingInsightsUiState {
        val instant = Clock.System.now()
        // The weekday is taken from the current date in the device's default time zone.
        val today = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date.dayOfWeek
        return uiState.copy(
            cookedMealsUiState = uiState.cookedMealsUiState.copy(
                uiDayOfWeeks = uiState.cookedMealsUiState.uiDayOfWeeks.map {
                    // Only entries matching today get true, and all others are reset to false,
                    // which clears a flag left over from an earlier day.
                    it.copy(isToday = it.dayOfWeek == today)
                },
            ),
        )
    }

    companion object {
        private const val KEY_STATE = "cooking_insights_state"
        private const val KEY_TIMESTAMP = "cooking_insights_timestamp"
        /**
         * This is five minutes.
         */
        private const val MAX_AGE_MS = 300_000L
    }
}
