/*
 * Serializable recipe reference whose planned day is a plain string; only mealTime may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models

import kotlinx.serialization.Serializable

@Serializable
data class MyWeekDto(
    val recipeId: String,
    val mealTime: String?,
    val recipeSource: String,
    val plannedDay: String
)
