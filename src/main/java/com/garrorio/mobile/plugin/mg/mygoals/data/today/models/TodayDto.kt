/*
 * Holds one day's goal data decoded by kotlinx.serialization. Only date and mealPlan are required.
 * Every other field falls back to null, an empty list or false when its key is absent, so partial
 * payloads still decode.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

internal const val BREAKFAST_NAME = "breakfast"

internal const val LUNCH_NAME = "lunch"

internal const val DINNER_NAME = "dinner"

@Serializable
data class TodayDto(
    val date: String,
    val dailyCalories: DailyCaloriesDto? = null,
    val mealPlan: MealPlanDto,
    val aiMessage: AiMessageDto? = null,
    val mealSuggestions: List<MealSuggestionItemDto> = emptyList(),
    val trackedMeals: List<TrackedMealItemDto> = emptyList(),
    val mainMeals: List<MealTimesDto> = emptyList(),
    val tactic: TacticDto? = null,
    val isFastingDay: Boolean = false,
    val activeBehaviorTactics: List<BehaviorTacticDto>? = null,
    val foodVarietyToday: FoodVarietyDto? = null,
)
