/*
 * Holds one integer per weekday, decoded with kotlinx.serialization from keys "Mon" through "Sun".
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to 0, so a weekday key missing from the input decodes as 0 instead of
 * failing.
 */
@Serializable
data class DaysDto(
    @SerialName("Mon") val mon: Int = 0,
    @SerialName("Tue") val tue: Int = 0,
    @SerialName("Wed") val wed: Int = 0,
    @SerialName("Thu") val thu: Int = 0,
    @SerialName("Fri") val fri: Int = 0,
    @SerialName("Sat") val sat: Int = 0,
    @SerialName("Sun") val sun: Int = 0
)
