/*
 * Declares the contract for moving or changing a planned recipe, returning a Flow of
 * UpdatePlannedRecipeUseCaseState values so callers can observe progress and outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipeUseCaseState
import kotlinx.coroutines.flow.Flow

interface UpdatePlannedRecipeUseCase {
    suspend operator fun invoke(updatePlannedRecipe: UpdatePlannedRecipe): Flow<UpdatePlannedRecipeUseCaseState>
}
