package com.garrorio.mobile.plugin.mg.mygoals.domain.programstate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Program status values serialize as the lowercase SerialName strings, not the enum constant
 * names.
 */
@Serializable
enum class MyGoalsProgramStatus {
    @SerialName("active") ACTIVE,
    @SerialName("inactive") INACTIVE,
    @SerialName("unknown") UNKNOWN,
}
