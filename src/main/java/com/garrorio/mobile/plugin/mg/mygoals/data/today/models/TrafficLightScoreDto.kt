/*
 * Three-level score whose constants map to the lowercase JSON values green, yellow and red via
 * SerialName.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrafficLightScoreDto {
    @SerialName("green")
    GREEN,

    @SerialName("yellow")
    YELLOW,

    @SerialName("red")
    RED,
}
