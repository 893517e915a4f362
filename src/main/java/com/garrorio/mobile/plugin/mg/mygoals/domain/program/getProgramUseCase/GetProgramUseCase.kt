/*
 * Contract for loading one program by id as a flow of ProgramUseCaseState updates.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase

import kotlinx.coroutines.flow.Flow

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.model.ProgramUseCaseState

interface GetProgramUseCase {
    suspend operator fun invoke(programId: String): Flow<ProgramUseCaseState>
}
