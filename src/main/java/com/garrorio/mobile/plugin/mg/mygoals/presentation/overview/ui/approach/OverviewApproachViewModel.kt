/*
 * Keeps the approach section's UI state in step with the overview mediator. When the view model is
 * created, it collects the mediator's state flow in viewModelScope and replaces its own state with
 * a fresh mapping on each emission. A change-approach click becomes a one-shot event, emitted only
 * when the current state allows a change.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediatorState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OverviewApproachViewModel(
    private val overviewMediator: OverviewMediator
) : ViewModel() {

    /**
     * Holds the default state until the mediator first emits.
     */
    private val _state: MutableStateFlow<OverviewApproachState> =
        MutableStateFlow(OverviewApproachState())

    val state: StateFlow<OverviewApproachState> = _state.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is lost; the single buffer slot lets
     * tryEmit succeed without suspending while a collector is busy, keeping only the newest event.
     */
    private val _events = MutableSharedFlow<OverviewApproachUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            overviewMediator.overviewMediatorState.collect { mediatorState ->
                _state.update {
                    // The previous state is ignored, so each emission is mapped from scratch.
                    mediatorState.toOverviewApproachState()
                }
            }
        }
    }

    fun onChangeApproachClicked() {
        // Clicks are ignored while the phase has one approach or fewer.
        if (!state.value.isChangeApproachAvailable) return

        _events.tryEmit(OverviewApproachUiEvent.ChangeApproach)
    }
}

private fun List<OverviewPhaseApproach>.findActiveApproach(): OverviewPhaseApproach? {
    // Falls back to the first approach when none is ACTIVE, and returns null only for an empty
    // list.
    return find { it.approachStatus == OverviewActivationStatus.ACTIVE } ?: firstOrNull()
}

/**
 * Blank or whitespace-only titles become null, so no subtitle is shown.
 */
private fun String?.orNullIfBlank(): String? = takeUnless { it.isNullOrBlank() }

internal fun OverviewMediatorState.toOverviewApproachState(): OverviewApproachState {
    // While phases load, only the loading flag is set and every other field keeps its default.
    if (phaseUiState is PhaseUiState.Loading) return OverviewApproachState(isLoading = true)

    val approaches = activePhase?.approaches.orEmpty()
    // A missing active phase or an empty approach list hides the section.
    val activeApproach = approaches.findActiveApproach()
        ?: return OverviewApproachState(isLoading = false, isVisible = false)

    val tacticsUiState = activeApproach.toOverviewApproachTacticsUiState()

    // The section is visible only if the active approach has at least one tactic card, and a
    // description that yields no blocks leaves the optional text block null.
    return OverviewApproachState(
        sectionSubtitle = activeApproach.title.orNullIfBlank(),
        // Another approach can be chosen only when the phase offers more than one.
        isChangeApproachAvailable = approaches.size > 1,
        contentUiState = tacticsUiState,
        optionalTextBlockUiState = activeApproach.description?.toOptionalTextBlockUiState(),
        isLoading = false,
        isVisible = tacticsUiState.cards.isNotEmpty(),
    )
}
