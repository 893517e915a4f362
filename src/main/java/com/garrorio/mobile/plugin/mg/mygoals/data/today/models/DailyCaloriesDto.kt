/*
 * Serializable calorie totals for one day; goalKcal defaults to null, so payloads without it still
 * decode.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class DailyCaloriesDto(
    val consumedKcal: Int,
    val plannedKcal: Int,
    val goalKcal: Int? = null,
)
