/*
 * Contract for sending a cook-today request; callers collect the returned flow of
 * PostRecipeUseCaseState values to follow its progress and result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model.UseCaseCookToday
import kotlinx.coroutines.flow.Flow

interface PostRecipeToCookTodayUseCase {
    suspend operator fun invoke(cookToday: UseCaseCookToday): Flow<PostRecipeUseCaseState>
}
