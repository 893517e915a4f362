/*
 * Lists the tactic configuration kinds that a config's type field can hold.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TacticConfigDataTypeDto {
    /**
     * Decoding matches these exact camelCase strings, not the constant names.
     */
    @SerialName("calorieRange")
    CALORIE_RANGE,
    @SerialName("weekdaySelection")
    WEEKDAY_SELECTION,
    @SerialName("timeWindow")
    TIME_WINDOW,
}
