package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase

import a_plugin.rq4

interface GetGoalFitByRecipeIdUseCase {
    /**
     * Yields Loading first, then exactly one Success or Failure for the given recipe id.
     */
    suspend operator fun invoke(recipeId: String): rq4<GetGoalFitByRecipeIdUseCaseState>
}
