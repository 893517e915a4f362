package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

/**
 * The day's planned recipes by meal; a meal missing from the payload has none.
 */
@Serializable
data class MealPlanDto(
    val breakfast: List<PlannedRecipePlanItemDto> = emptyList(),
    val lunch: List<PlannedRecipePlanItemDto> = emptyList(),
    val dinner: List<PlannedRecipePlanItemDto> = emptyList(),
    val other: List<PlannedRecipePlanItemDto> = emptyList(),
)
