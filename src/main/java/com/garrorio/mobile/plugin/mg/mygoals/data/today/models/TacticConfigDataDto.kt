/*
 * Carries one tactic's configuration decoded by kotlinx.serialization, mapping snake_case JSON
 * keys onto properties.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode to null, or to an empty weekdays list.
 */
@Serializable
data class TacticConfigDataDto(
    @SerialName("max_calories")
    val maxCalories: Int? = null,
    @SerialName("min_calories")
    val minCalories: Int? = null,
    @SerialName("from_time")
    val fromTime: String? = null,
    @SerialName("to_time")
    val toTime: String? = null,
    val type: TacticConfigDataTypeDto? = null,
    val weekdays: List<Int> = emptyList(),
)
