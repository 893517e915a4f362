/*
 * Holds one meal suggestion for kotlinx.serialization; calories and mealTimes default to null when
 * their keys are absent from the input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class MealSuggestionItemDto(
    val calories: Int? = null,
    val flexOptionId: String,
    val goalScore: TrafficLightScoreDto?,
    val imageUrl: String?,
    val mealTimes: List<MealTimesDto>? = null,
    val recipeId: String,
    val title: String,
)
