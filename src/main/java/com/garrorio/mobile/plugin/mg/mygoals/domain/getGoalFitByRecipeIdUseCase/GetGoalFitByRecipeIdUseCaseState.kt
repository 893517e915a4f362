/*
 * States emitted by the goal-fit lookup: a loading marker, a result carrying the domain goal fit,
 * or a failure message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.UseCaseGoalFit

sealed class GetGoalFitByRecipeIdUseCaseState {
    data object Loading : GetGoalFitByRecipeIdUseCaseState()
    data class Success(val goalFit: UseCaseGoalFit) : GetGoalFitByRecipeIdUseCaseState()
    data class Failure(val message: String) : GetGoalFitByRecipeIdUseCaseState()
}
