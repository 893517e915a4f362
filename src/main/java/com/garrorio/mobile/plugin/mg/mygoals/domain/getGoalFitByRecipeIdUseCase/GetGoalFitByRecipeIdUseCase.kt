/*
 * Contract for fetching a recipe's goal fit as a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase

import kotlinx.coroutines.flow.Flow


interface GetGoalFitByRecipeIdUseCase {
    suspend operator fun invoke(recipeId: String): Flow<GetGoalFitByRecipeIdUseCaseState>
}
