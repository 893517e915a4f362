/*
 * Serializable payload naming a recipe source, a target day and optional meal times.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePlannedRecipeDto(
    val recipeSource: String,
    val sourceMealTime: UpdatePlannedRecipeMealTimeDto? = null,
    val targetMealTime: UpdatePlannedRecipeMealTimeDto? = null,
    val targetPlannedDay: String
)
