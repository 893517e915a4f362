/*
 * Serializable goal fit: two Float fractions plus a list of meals.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

/**
 * Because of the defaults, absent keys decode to 0f or an empty meal list.
 */
@Serializable
data class GoalFitDto(
    val fraction: Float = 0f,
    val fractionGoals: Float = 0f,
    val meals: List<MealDto> = emptyList()
)
