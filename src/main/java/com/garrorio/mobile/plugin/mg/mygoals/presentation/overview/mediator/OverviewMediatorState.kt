/*
 * Holds the snapshot the overview mediator publishes; the defaults, with phaseUiState Loading and
 * no program, describe the state before any load completes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseRegenerationIndex
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState

/**
 * pendingPhaseCompletionApproaches is non-null only while an approach choice is awaited;
 * weightGoalGrams duplicates the weight journal's goal.
 */
data class OverviewMediatorState(
    val phaseUiState: PhaseUiState = PhaseUiState.Loading,
    val isLoading: Boolean = false,
    val activePhase: OverviewPhase? = null,
    val activeProgram: OverviewProgram? = null,
    val weightGoalGrams: Int? = null,
    val overallFraction: Float = 0f,
    val isCompletingPhase: Boolean = false,
    val error: String? = null,
    val pendingPhaseCompletionApproaches: List<OverviewPhaseApproach>? = null,
    val weightJournal: UseCaseWeightJournal? = null,
    val regenerationIndex: UseCaseRegenerationIndex? = null
) {
    /**
     * Mirrors the mediator's next-phase lookup: an equals-based indexOf of activePhase, then more
     * than one approach in the following phase, matching the two-or-more threshold in
     * completeCurrentPhase. When the active phase is the last, it gives false.
     */
    fun nextPhaseHasMultipleApproaches(): Boolean {
        val program = activeProgram ?: return false
        val phases = program.phases ?: return false
        val currentIndex = phases.indexOf(activePhase)
        if (currentIndex == -1) return false
        val nextPhase = phases.getOrNull(currentIndex + 1) ?: return false
        return nextPhase.approaches.size > 1
    }
}
