/*
 * Outcomes the update use case reports: loading, success, or a failure carrying a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model

sealed class UpdatePlannedRecipeUseCaseState {
    object Loading : UpdatePlannedRecipeUseCaseState()
    object Success : UpdatePlannedRecipeUseCaseState()
    data class Failure(val message: String) : UpdatePlannedRecipeUseCaseState()
}
