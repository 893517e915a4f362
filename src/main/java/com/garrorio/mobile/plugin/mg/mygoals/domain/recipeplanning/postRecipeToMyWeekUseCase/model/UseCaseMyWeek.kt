/*
 * Carries the input for posting a recipe to a day of the week, and mealTime may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToMyWeekUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.UseCaseMealTime
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.UseCaseRecipeSource

data class UseCaseMyWeek(
    val mealTime: UseCaseMealTime?,
    val recipeId: String,
    val recipeSource: UseCaseRecipeSource,
    val plannedDay: Long,
)
