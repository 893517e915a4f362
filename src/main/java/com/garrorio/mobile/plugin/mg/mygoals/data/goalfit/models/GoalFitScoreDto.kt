/*
 * Goal-fit rating with three levels, serialized as lowercase strings; any other string fails to
 * decode.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GoalFitScoreDto {
    @SerialName("green")
    GREEN,
    @SerialName("yellow")
    YELLOW,
    @SerialName("red")
    RED
}
