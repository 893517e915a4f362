package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance


import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Invokes the daily guidance step use case for completing a weight step */
internal class CompleteWeightStepBody(
    private val viewModel: DailyGuidanceNextStepsListViewModel,
    private val stepId: String
) {
    /**
     * Same use case call as CompleteStepBody; the weight case differs only in how its collector
     * handles errors.
     */
    suspend fun invoke(scope: CoroutineScope): Flow<DailyGuidanceUpdateState> =
        viewModel.putDailyGuidanceUseCase(stepId)
}
