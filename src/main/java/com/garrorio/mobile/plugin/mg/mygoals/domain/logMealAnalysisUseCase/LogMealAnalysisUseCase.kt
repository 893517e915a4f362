package com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase

import a_plugin.rq4

/**
 * Implementations report progress as LogMealAnalysisUseCaseState values, not a plain result.
 */
interface LogMealAnalysisUseCase {

    suspend operator fun invoke(
        mealAnalysisId: String,
        timestamp: String,
        isHomeCooked: Boolean
    ): rq4<LogMealAnalysisUseCaseState>
}
