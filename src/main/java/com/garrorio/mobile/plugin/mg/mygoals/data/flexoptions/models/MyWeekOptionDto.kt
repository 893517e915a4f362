/*
 * Serializable pair of a meal time and a planned day, both plain strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models

import kotlinx.serialization.Serializable

@Serializable
data class MyWeekOptionDto(
    val mealTime: String,
    val plannedDay: String,
)
