/*
 * Serializable payload carrying a recipe id, its source and a meal time that may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models

import kotlinx.serialization.Serializable

@Serializable
data class CookTodayDto(
    val recipeId: String,
    val mealTime: String?,
    val recipeSource: String
)
