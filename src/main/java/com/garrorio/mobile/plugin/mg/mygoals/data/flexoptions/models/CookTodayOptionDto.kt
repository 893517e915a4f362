/*
 * Carries a single meal-time string, serializable through kotlinx.serialization's generated
 * serializer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models

import kotlinx.serialization.Serializable

@Serializable
data class CookTodayOptionDto(
    val mealTime: String,
)
