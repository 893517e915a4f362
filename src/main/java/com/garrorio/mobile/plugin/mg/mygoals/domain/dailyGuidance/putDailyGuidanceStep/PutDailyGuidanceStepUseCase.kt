/*
 * Contract for completing a daily guidance step by id, with progress reported as a flow of update
 * states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import kotlinx.coroutines.flow.Flow

interface PutDailyGuidanceStepUseCase {
    suspend operator fun invoke(stepId: String): Flow<DailyGuidanceUpdateState>
}
