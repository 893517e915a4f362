package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase

import a_plugin.Flow
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.models.UpdateFastingTimeUseCaseState

interface UpdateFastingTimeUseCase {
    /**
     * Replaces a tactic's fasting window within a program and reports progress as a flow of
     * states.
     */
    suspend operator fun invoke(
        programId: String,
        tacticId: String,
        startTime: String,
        endTime: String
    ): Flow<UpdateFastingTimeUseCaseState>
}
