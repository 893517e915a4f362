/*
 * Use-case states for logging a meal analysis: a stateless Loading singleton, Success carrying the
 * mapped meal analysis, or Failure carrying a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseMealAnalysis

sealed class LogMealAnalysisUseCaseState {

    object Loading : LogMealAnalysisUseCaseState()

    data class Success(
        val mealAnalysisResponse: UseCaseMealAnalysis
    ) : LogMealAnalysisUseCaseState()

    data class Failure(
        val message: String
    ) : LogMealAnalysisUseCaseState()
}
