/*
 * Declares the contract for deleting a planned recipe, identified by recipe id, day and meal time,
 * with progress and outcome delivered as a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe


import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.model.DeletePlannedRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdateMealTime
import kotlinx.coroutines.flow.Flow

public interface DeletePlannedRecipeUseCase {
    public suspend operator fun invoke(
        recipeId: String,
        plannedDay: String,
        mealTime: UpdateMealTime
    ): Flow<DeletePlannedRecipeUseCaseState>

}
