package com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

import kotlinx.coroutines.flow.Flow

/**
 * Use case for activating a phase in a program.
 * 
 * @see ActivatePhaseUseCaseImpl
 */
interface ActivatePhaseUseCase {
    /**
     * Emits Loading first, then exactly one Success or Error.
     */
    suspend operator fun invoke(programId: String, phaseId: String): Flow<ProgramUpdateState>

}
