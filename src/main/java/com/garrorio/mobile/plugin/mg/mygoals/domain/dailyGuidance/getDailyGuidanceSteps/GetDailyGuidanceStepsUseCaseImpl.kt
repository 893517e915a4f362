/*
 * Turns one repository request for steps into a cold flow of fetch states: Loading first, then
 * either Success with mapped steps or an Error. Nothing runs until the flow is collected, and each
 * new collection calls the repository again.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps

import a_plugin.LinkResult
import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.toDailyGuidanceStep
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepsFetchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetDailyGuidanceStepsUseCaseImpl(
    private val dailyGuidanceRepository: DailyGuidanceRepository
) : GetDailyGuidanceStepsUseCase {

    override suspend operator fun invoke(): Flow<DailyGuidanceStepsFetchState> =
        flow {
            // Emitted before the repository call suspends, so collectors see progress while it is
            // pending.
            emit(DailyGuidanceStepsFetchState.Loading)
            when (
                val result =
                    dailyGuidanceRepository.getSteps()
            ) {
                is Outcome.Success -> {
                    // Each StepDto becomes a domain step; an empty list still yields Success, with
                    // no steps.
                    val dailyGuidanceSteps = result.value.map(StepDto::toDailyGuidanceStep)
                    emit(DailyGuidanceStepsFetchState.Success(dailyGuidanceSteps))
                }
                is Outcome.Failure.MappedFailure -> when (result.error as LinkResult) {
                    is LinkResult.NotFound, is LinkResult.TemplatedLinkError, is LinkResult.Error ->
                        emit(DailyGuidanceStepsFetchState.Error("Link couldn't resolve"))
                }
                is Outcome.Failure.ExceptionFailure -> {
                    // Exceptions wrapped by the Outcome get the same message as mapped link
                    // failures, so collectors cannot tell the two apart.
                    emit(DailyGuidanceStepsFetchState.Error("Link couldn't resolve"))
                }
            }
        }
}
