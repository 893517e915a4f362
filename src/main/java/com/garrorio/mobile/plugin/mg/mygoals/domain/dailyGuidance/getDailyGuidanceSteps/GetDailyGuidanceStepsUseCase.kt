/*
 * Contract for fetching daily guidance steps: invoking the use case returns a flow of fetch
 * states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepsFetchState
import kotlinx.coroutines.flow.Flow

interface GetDailyGuidanceStepsUseCase {
    suspend operator fun invoke(): Flow<DailyGuidanceStepsFetchState>
}
