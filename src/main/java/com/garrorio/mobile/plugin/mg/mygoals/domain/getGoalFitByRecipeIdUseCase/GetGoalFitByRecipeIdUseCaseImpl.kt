/*
 * Turns one repository lookup into a flow of states: Loading first, then a Success or Failure
 * chosen from the repository outcome. The lookup runs each time the flow is collected, not when
 * invoke is called.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase

import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.repository.GoalFitRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.toUseCaseGoalFit

class GetGoalFitByRecipeIdUseCaseImpl(
    private val goalFitRepository: GoalFitRepository
) : GetGoalFitByRecipeIdUseCase {

    override suspend operator fun invoke(
        recipeId: String
    ): Flow<GetGoalFitByRecipeIdUseCaseState> = flow {
        // Emitted before the repository call so collectors can show progress while it suspends.
        emit(GetGoalFitByRecipeIdUseCaseState.Loading)

        when (val result = goalFitRepository.getGoalFitByRecipeId(recipeId)) {
            is Outcome.Success -> {
                val goalFit = result.value.toUseCaseGoalFit()
                emit(GetGoalFitByRecipeIdUseCaseState.Success(goalFit))
            }
            is Outcome.Failure.MappedFailure -> {
                // Mapped failures pass no detail on, so a fixed message is emitted.
                emit(GetGoalFitByRecipeIdUseCaseState.Failure("Link couldn't resolve"))
            }
            is Outcome.Failure.ExceptionFailure -> {
                // Uses a generic message when the exception has none.
                emit(
                    GetGoalFitByRecipeIdUseCaseState.Failure(
                        result.exception.message ?: "Get GoalFit went wrong."
                    )
                )
            }
        }
    }
}
