/*
 * Contract for fetching programs; the operator invoke lets callers write useCase() and collect the
 * returned state flow.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.model.ProgramsUseCaseState
import kotlinx.coroutines.flow.Flow

interface GetProgramsUseCase {
    suspend operator fun invoke(): Flow<ProgramsUseCaseState>
}
