/*
 * Contract for loading program previews as a stream of states, called like a function through the
 * invoke operator.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.model.ProgramPreviewsUseCaseState

import kotlinx.coroutines.flow.Flow

interface GetProgramPreviewsUseCase {
    suspend operator fun invoke(): Flow<ProgramPreviewsUseCaseState>
}
