/*
 * Declares how a recipe is added to the user's week, with progress reported as a stream of
 * PostRecipeUseCaseState values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.model.UseCaseMyWeek
import kotlinx.coroutines.flow.Flow

interface PostRecipeToMyWeekUseCase {

    /**
     * Because invoke is an operator, callers write useCase(myWeek) and then collect the returned
     * flow.
     */
    suspend operator fun invoke(myWeek: UseCaseMyWeek): Flow<PostRecipeUseCaseState>

}
