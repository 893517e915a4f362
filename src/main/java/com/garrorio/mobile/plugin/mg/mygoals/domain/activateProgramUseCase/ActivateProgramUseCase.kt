package com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase

import a_plugin.Flow
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

/**
 * The flow emits Loading, then exactly one Success or Error.
 */
interface ActivateProgramUseCase {
  suspend operator fun invoke(programId: String): Flow<ProgramUpdateState>
}
