/*
 * Serializable program status whose JSON values are the lowercase SerialName strings rather than
 * the constant names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ProgramStatusDto {
    @SerialName("not_started")
    NOT_STARTED,

    @SerialName("started")
    STARTED,

    @SerialName("completed")
    COMPLETED,
}
