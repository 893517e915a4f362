/*
 * Completes a daily guidance step through the repository and turns the outcome into update states
 * for collectors. The returned flow first emits Loading, then one Success or Error, mapping link
 * failures to a fixed message and exceptions to their own message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep

import a_plugin.LinkResult
import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository.DailyGuidanceRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PutDailyGuidanceStepUseCaseImpl(
    private val dailyGuidanceRepository: DailyGuidanceRepository
) : PutDailyGuidanceStepUseCase {

    /**
     * The flow is cold, so the repository call runs again on every collection, each time preceded
     * by Loading.
     */
    override suspend fun invoke(stepId: String): Flow<DailyGuidanceUpdateState> = flow {
        emit(DailyGuidanceUpdateState.Loading)
        when (val res = dailyGuidanceRepository.completeStep(stepId)) {
            is Outcome.Success -> emit(DailyGuidanceUpdateState.Success)
            is Outcome.Failure.MappedFailure -> {
                // Every listed link failure produces the same text.
                val message = when (res.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error -> "Link couldn't resolve"
                }
                emit(DailyGuidanceUpdateState.Error(message))
            }

            is Outcome.Failure.ExceptionFailure -> {
                // Falls back to a generic text when the exception has no message.
                emit(DailyGuidanceUpdateState.Error(res.exception.message ?: "Something went wrong"))
            }
        }
    }
}
