/*
 * Declares the contract for resetting a program by id and reporting progress as a flow of update
 * states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import kotlinx.coroutines.flow.Flow

internal interface DeleteProgramUseCase {
    suspend operator fun invoke(programId: String): Flow<ProgramUpdateState>
}
