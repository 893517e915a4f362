/*
 * Lists the kinds of tactic config, each read from and written to JSON under its camelCase name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class OverviewTacticConfigTypeDto {
    /**
     * Decoding needs these exact strings, not the constant names.
     */
    @SerialName("calorieRange") CALORIE_RANGE,
    @SerialName("weekdaySelection") WEEKDAY_SELECTION,
    @SerialName("timeWindow") TIME_WINDOW
}
