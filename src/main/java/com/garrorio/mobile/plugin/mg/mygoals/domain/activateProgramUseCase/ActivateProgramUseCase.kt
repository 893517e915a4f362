/*
 * Declares how a program is activated by id, with progress reported as a flow of update states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import kotlinx.coroutines.flow.Flow

interface ActivateProgramUseCase {
  suspend operator fun invoke(programId: String): Flow<ProgramUpdateState>
}
