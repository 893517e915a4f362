/*
 * Declares the contract for completing a phase and optionally activating an approach in a program,
 * with progress reported as a Flow of ProgramUpdateState.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import kotlinx.coroutines.flow.Flow

interface ActivateNextPhaseUseCase {
    suspend operator fun invoke(
        programId: String,
        nextPhaseId: String,
        currentPhaseId: String, // Phase(currentPhaseId) = COMPLETED
        nextPhaseApproachId: String?, // Approach(nextPhaseApproachId) = ACTIVE
    ): Flow<ProgramUpdateState>
}
