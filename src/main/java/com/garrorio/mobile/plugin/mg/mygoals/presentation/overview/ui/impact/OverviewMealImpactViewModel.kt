/*
 * Turns each overview mediator state into meal-impact card state: the overall fraction becomes a
 * whole percent, and loading is true while the phase state is Loading. Dashboard clicks go out as
 * one-shot events through a small buffered SharedFlow.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OverviewMealImpactViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {

    private val _state = MutableStateFlow(OverviewMealImpactState())
    val state: StateFlow<OverviewMealImpactState> = _state.asStateFlow()

    /**
     * With no replay and one slot that drops the oldest event, tryEmit never fails, only the
     * newest unconsumed event is kept, and a late subscriber misses earlier events.
     */
    private val _events = MutableSharedFlow<OverviewMealImpactUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<OverviewMealImpactUiEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { state ->
                _state.update {
                    // The state is rebuilt from each emission, so the previous value plays no
                    // part.
                    OverviewMealImpactState(
                        impact = state.overallFraction.toImpactPercent(),
                        isLoading = state.phaseUiState is PhaseUiState.Loading
                    )
                }
            }
        }
    }

    /**
     * Clamps before scaling so the result stays in 0..100, and toInt truncates: 0.456 gives 45,
     * and 1.3 gives 100.
     */
    private fun Float.toImpactPercent(): Int {
        val safeFraction = coerceIn(MIN_FRACTION, MAX_FRACTION)
        return (safeFraction * PERCENT_MULTIPLIER).toInt()
    }

    fun onViewDashboardClicked() {
        _events.tryEmit(OverviewMealImpactUiEvent.OpenDashboard)
    }

    private companion object {
        const val MIN_FRACTION = 0f
        const val MAX_FRACTION = 1f
        const val PERCENT_MULTIPLIER = 100f
    }
}
