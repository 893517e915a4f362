/*
 * Declares a suspend operator invoke that takes a program id, a tactic id, and start and end
 * times, and returns a Flow of UpdateFastingTimeUseCaseState values for the caller to collect.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.updateFastingTimeUseCase.models.UpdateFastingTimeUseCaseState
import kotlinx.coroutines.flow.Flow

interface UpdateFastingTimeUseCase {
    suspend operator fun invoke(
        programId: String,
        tacticId: String,
        startTime: String,
        endTime: String
    ): Flow<UpdateFastingTimeUseCaseState>
}
