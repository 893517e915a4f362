/*
 * Declares the contract for activating one approach within a program, with progress reported as a
 * Flow of ProgramUpdateState.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import kotlinx.coroutines.flow.Flow

interface ActivateApproachUseCase {
    suspend operator fun invoke(approachId: String, programId: String): Flow<ProgramUpdateState>
}
