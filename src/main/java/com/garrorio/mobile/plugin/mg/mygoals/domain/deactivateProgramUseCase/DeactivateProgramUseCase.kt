package com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase

import a_plugin.rq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

/**
 * Deactivates a program, reporting progress as ProgramUpdateState values.
 */
interface DeactivateProgramUseCase {
    suspend operator fun invoke(programId: String): rq4<ProgramUpdateState>
}
