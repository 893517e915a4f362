package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One setting of a tactic: a calorie range, a time window or the selected weekdays, as type says.
 * Every field has a default, so a missing key decodes as null, or as an empty weekdays list.
 */
@Serializable
data class OverviewTacticConfigDataDto(
    @SerialName("max_calories")
    val maxCalories: Int? = null,
    @SerialName("min_calories")
    val minCalories: Int? = null,
    @SerialName("from_time")
    val fromTime: String? = null,
    @SerialName("to_time")
    val toTime: String? = null,
    val type: OverviewTacticConfigTypeDto? = null,
    val weekdays: List<Int> = emptyList(),
)
