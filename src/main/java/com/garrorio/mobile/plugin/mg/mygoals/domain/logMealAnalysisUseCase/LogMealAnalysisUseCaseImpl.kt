/*
 * Logs a meal analysis through the repository and turns the outcome into a flow of use-case
 * states. Loading comes first, then a Success or Failure. Only the success path dispatches a
 * MealAnalysisLogged refresh event, and it does so before emitting Success.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.toUseCaseMealAnalysisResponse
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

class LogMealAnalysisUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher
) : LogMealAnalysisUseCase {

    override suspend operator fun invoke(
        mealAnalysisId: String,
        timestamp: String,
        isHomeCooked: Boolean,
    ): Flow<LogMealAnalysisUseCaseState> {
        // The flow is cold, so the repository is only called once a collector starts, and each new
        // collection logs again.
        return flow {
            emit(LogMealAnalysisUseCaseState.Loading)

            when(val result = mealAnalysisRepository.logMealAnalysis(mealAnalysisId, timestamp, isHomeCooked)) {
                is Outcome.Success -> {
                    // Log entry created on backend → notify subscribers
                    refreshEventDispatcher.dispatch(RefreshEvent.MealAnalysisLogged)
                    emit(
                        LogMealAnalysisUseCaseState.Success(
                            mealAnalysisResponse = result.value.toUseCaseMealAnalysisResponse()
                        )
                    )
                }
                is Outcome.Failure.ExceptionFailure -> {
                    // A null exception message falls back to fixed text, so this Failure still
                    // carries a message.
                    emit(LogMealAnalysisUseCaseState.Failure(
                        message = result.exception.message ?: "Log MealAnalysis went wrong."
                    ))
                }
                is Outcome.Failure.MappedFailure -> {
                    // The cast throws ClassCastException inside the flow if the error is not a
                    // LinkResult; all three link kinds collapse into one generic message.
                    when (result.error as LinkResult) {
                        is LinkResult.NotFound,
                        is LinkResult.TemplatedLinkError,
                        is LinkResult.Error -> {
                            emit(LogMealAnalysisUseCaseState.Failure(
                                message = "Link couldn't resolve"
                            ))
                        }
                    }
                }
            }
        }
    }
}
