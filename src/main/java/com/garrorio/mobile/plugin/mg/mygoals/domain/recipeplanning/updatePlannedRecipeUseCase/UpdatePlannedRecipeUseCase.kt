package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase

import a_plugin.rq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdatePlannedRecipeUseCaseState

interface UpdatePlannedRecipeUseCase {
    /**
     * The Impl emits Loading first, then exactly one Success or Failure state.
     */
    suspend operator fun invoke(updatePlannedRecipe: UpdatePlannedRecipe): rq4<UpdatePlannedRecipeUseCaseState>
}
