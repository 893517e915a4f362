/*
 * Turns the mediator's shared state stream into the modules screen state. A coroutine started at
 * construction collects each mediator emission and maps it to a new UI state. While the phase
 * state is loading, the result has no modules and a loading flag. Otherwise it holds the active
 * phase's unfinished modules, or null when there is no active phase.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OverviewModulesViewModel(private val overviewMediator: OverviewMediator) : ViewModel() {
    /**
     * Starts as null modules with isLoading true, so observers see loading before the mediator's
     * first emission.
     */
    private val _state = MutableStateFlow(OverviewModulesUiState())
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled when the ViewModel is cleared, and
            // each emission fully replaces the previous state rather than merging into it.
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                _state.update { mediatorState.toOverviewModulesUiState() }
            }
        }
    }

    // Only modules of the active phase that are not completed yet are shown.
    private fun OverviewMediatorState.toOverviewModulesUiState(): OverviewModulesUiState =
        when (phaseUiState) {
            is PhaseUiState.Loading -> OverviewModulesUiState(null, true)
            else -> OverviewModulesUiState(
                activePhase?.modules?.filterNot { it.progressStatus == OverviewProgressStatus.COMPLETED },
                false
            )
        }
}
