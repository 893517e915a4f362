/*
 * Models the states a meal analysis request passes through: loading, success holding the domain
 * model, and failure holding a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseMealAnalysis

sealed class GetMealAnalysisUseCaseState {
    object Loading: GetMealAnalysisUseCaseState()
    data class Success(val mealAnalysisResponse: UseCaseMealAnalysis): GetMealAnalysisUseCaseState()
    data class Failure(val message: String): GetMealAnalysisUseCaseState()
}
