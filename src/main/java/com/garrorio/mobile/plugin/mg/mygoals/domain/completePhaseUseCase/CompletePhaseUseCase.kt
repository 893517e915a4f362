/*
 * Declares the contract for completing a phase of a program, with progress reported as a flow of
 * update states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import kotlinx.coroutines.flow.Flow

interface CompletePhaseUseCase {
  suspend operator fun invoke(
    programId: String,
    phaseId: String,
    approachId: String? = null,
  ): Flow<ProgramUpdateState>
}
