/*
 * States the meal analysis flow emits: Loading, then Success with the analysis id or Failure with
 * a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.startMealAnalysisDescriptionUseCase

sealed class StartMealAnalysisDescriptionUseCaseState {
    data class Success(val mealAnalysisId: String) : StartMealAnalysisDescriptionUseCaseState()
    data class Failure(val message: String) : StartMealAnalysisDescriptionUseCaseState()
    object Loading : StartMealAnalysisDescriptionUseCaseState()
}
