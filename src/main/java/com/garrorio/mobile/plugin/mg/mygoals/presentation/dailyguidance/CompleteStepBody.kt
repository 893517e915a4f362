package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance


import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Invokes the daily guidance step use case for completing a step */
internal class CompleteStepBody(
    private val viewModel: DailyGuidanceNextStepsListViewModel,
    private val stepId: String
) {
    /**
     * Passes only the step id on; completing a weight step goes through the same use case call.
     */
    suspend fun invoke(scope: CoroutineScope): Flow<DailyGuidanceUpdateState> =
        viewModel.putDailyGuidanceUseCase(stepId)
}
