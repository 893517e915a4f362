/*
 * Maps the lowercase JSON values open, done, skipped and rejected to the four constants that give
 * a user's status on a step.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StepUserStatusDto {
    @SerialName("open")
    OPEN,

    @SerialName("done")
    DONE,

    @SerialName("skipped")
    SKIPPED,

    @SerialName("rejected")
    REJECTED
}
