/*
 * Keeps the detail state of one approach in step with the shared overview mediator. On creation it
 * collects the mediator's state flow in viewModelScope and looks up the approach whose id equals
 * approachId. It maps that approach into a new ApproachDetailUiState, which callers read only
 * through the read-only state flow.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.toOverviewApproachTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.toOptionalTextBlockUiState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ApproachDetailViewModel(
    val approachId: String,
    private val overviewMediator: OverviewMediator,
) : ViewModel() {

    private val _state = MutableStateFlow(ApproachDetailUiState())
    val state = _state.asStateFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                // Approaches pending phase completion take precedence over the active phase's approaches.
                val selectedApproach =
                    mediatorState.pendingPhaseCompletionApproaches?.firstOrNull { it.id == approachId }
                        ?: mediatorState.activePhase?.approaches?.firstOrNull { it.id == approachId }
                // If neither list holds a matching id, the state is left as it was, so it keeps
                // its default or the last matched values.
                selectedApproach?.let { approach ->
                    _state.update {
                        // A whole new state is built rather than copied from the old one, so every
                        // field is replaced on each matching emission, and a null description
                        // yields a null text block.
                        ApproachDetailUiState(
                            title = approach.title,
                            summary = approach.summary,
                            isLoading = false,
                            tacticsUiState = approach.toOverviewApproachTacticsUiState(),
                            optionalTextBlockUiState = approach.description?.toOptionalTextBlockUiState(),
                        )
                    }
                }
            }
        }
    }
}
