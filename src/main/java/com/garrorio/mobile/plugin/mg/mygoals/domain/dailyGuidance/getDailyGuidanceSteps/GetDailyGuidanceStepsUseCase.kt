package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps

import a_plugin.Flow
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepsFetchState

interface GetDailyGuidanceStepsUseCase {
    /**
     * Callers get the fetch progress as a stream of states, not a single result.
     */
    suspend operator fun invoke(): Flow<DailyGuidanceStepsFetchState>
}
