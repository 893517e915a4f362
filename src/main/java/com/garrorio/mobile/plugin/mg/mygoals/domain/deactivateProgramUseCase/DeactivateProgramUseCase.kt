/*
 * The contract for deactivating a program by its id, with progress streamed as ProgramUpdateState
 * values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import kotlinx.coroutines.flow.Flow

interface DeactivateProgramUseCase {
    suspend operator fun invoke(programId: String): Flow<ProgramUpdateState>
}
