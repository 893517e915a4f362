/*
 * Holds the input for cooking a recipe today: the recipe id, its source, and an optional meal time
 * that may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.UseCaseMealTime
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.UseCaseRecipeSource

data class UseCaseCookToday(
    val mealTime: UseCaseMealTime?,
    val recipeId: String,
    val recipeSource: UseCaseRecipeSource
)
