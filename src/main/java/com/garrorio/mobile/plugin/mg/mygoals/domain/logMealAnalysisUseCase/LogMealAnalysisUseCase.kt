/*
 * Contract for logging a meal analysis, invoked like a function, streaming progress as states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.logMealAnalysisUseCase

import kotlinx.coroutines.flow.Flow


interface LogMealAnalysisUseCase {

    suspend operator fun invoke(
        mealAnalysisId: String,
        timestamp: String,
        isHomeCooked: Boolean
    ): Flow<LogMealAnalysisUseCaseState>
}
