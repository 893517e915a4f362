package com.garrorio.mobile.plugin.mg.mygoals.domain.completePhaseUseCase

import a_plugin.rq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState

interface CompletePhaseUseCase {
  /**
   * Omitting approachId passes null, which completes the phase without activating any approach.
   */
  suspend operator fun invoke(
    programId: String,
    phaseId: String,
    approachId: String? = null,
  ): rq4<ProgramUpdateState>
}
