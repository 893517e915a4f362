/*
 * Describes moving a planned recipe from one day and meal time to another; either meal time may be
 * null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model

data class UpdatePlannedRecipe(
    val recipeId: String,
    val plannedDay: String,
    val recipeSource: String,
    val sourceMealTime: UpdateMealTime?,
    val targetMealTime: UpdateMealTime?,
    val targetPlannedDay: String
)
