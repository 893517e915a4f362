/*
 * States emitted while deleting a planned recipe: in progress, done, or failed with a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.model

sealed class DeletePlannedRecipeUseCaseState {
    object Loading : DeletePlannedRecipeUseCaseState()
    object Success : DeletePlannedRecipeUseCaseState()
    data class Failure(val message: String) : DeletePlannedRecipeUseCaseState()
}
