/*
 * Deletes a meal through the meal analysis repository and reports the result as a flow that emits
 * once. The source string picks which delete call runs, and falls back to the logged flag when the
 * source is not recognised. A success dispatches a refresh event before emitting Success, and
 * every failure emits Failure with the same message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase

import a_plugin.Outcome
import a_plugin.LinkResult

import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository.MealAnalysisRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteMealUseCaseImpl(
    private val mealAnalysisRepository: MealAnalysisRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : DeleteMealUseCase {

    override suspend fun invoke(mealId: String, isLogged: Boolean, source: String): Flow<DeleteMealUseCaseState> = flow {
        // For example, source "evromex" with isLogged true still deletes a cooked meal, while
        // source "" with isLogged true deletes the meal analysis.
        val isMealAnalysis = source.isMealAnalysisSource(isLogged)
        val outcome = if (isMealAnalysis) {
            mealAnalysisRepository.deleteMealAnalysis(mealId)
        } else {
            mealAnalysisRepository.deleteCookedMeal(mealId)
        }
        when (outcome) {
            is Outcome.Success -> {
                // This runs before emit, so the refresh event has already been dispatched when the
                // collector receives Success.
                refreshEventDispatcher.dispatch(RefreshEvent.MealAnalysisDeleted)
                emit(DeleteMealUseCaseState.Success)
            }

            is Outcome.Failure.MappedFailure -> {
                // Every LinkResult case listed here maps to the same message.
                val message = when (outcome.error as LinkResult) {
                    is LinkResult.NotFound, is LinkResult.TemplatedLinkError, is LinkResult.Error -> "Link couldn't resolve"
                }
                emit(DeleteMealUseCaseState.Failure(message))
            }

            is Outcome.Failure.ExceptionFailure -> {
                emit(DeleteMealUseCaseState.Failure("Link couldn't resolve"))
            }
        }
    }

    private fun String.isMealAnalysisSource(fallbackIsLogged: Boolean): Boolean = when (this) {
        SOURCE_MEAL_ANALYSIS -> true
        SOURCE_EVROMEX -> false
        else -> fallbackIsLogged // Unknown or empty source — use the caller's flag
    }

    private companion object {
        const val SOURCE_EVROMEX = "evromex"
        const val SOURCE_MEAL_ANALYSIS = "meal_analysis"
    }
}
