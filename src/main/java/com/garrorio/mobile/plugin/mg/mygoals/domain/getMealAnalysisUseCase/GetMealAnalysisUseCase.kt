/*
 * Sets the contract for loading one meal analysis by its id as a flow of loading, success and
 * failure states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase

import kotlinx.coroutines.flow.Flow


interface GetMealAnalysisUseCase {
    suspend operator fun invoke(mealAnalysisId: String): Flow<GetMealAnalysisUseCaseState>
}
