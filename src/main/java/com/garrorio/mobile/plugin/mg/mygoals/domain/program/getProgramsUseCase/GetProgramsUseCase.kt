package com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase

import a_plugin.rq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.model.ProgramsUseCaseState

interface GetProgramsUseCase {
    /**
     * Emits a sequence of states rather than returning one result.
     */
    suspend operator fun invoke(): rq4<ProgramsUseCaseState>
}
