package com.garrorio.mobile.plugin.mg.mygoals.domain.activateApproachUseCase

import a_plugin.Flow

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

/**
 * Emits Loading first, then either Success or Error.
 */
interface ActivateApproachUseCase {
    suspend operator fun invoke(approachId: String, programId: String): Flow<ProgramUpdateState>
}
