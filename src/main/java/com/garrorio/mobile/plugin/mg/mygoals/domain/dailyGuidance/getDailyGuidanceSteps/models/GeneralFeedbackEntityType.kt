/*
 * Names the kinds of entity a general-feedback item can refer to.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GeneralFeedbackEntityType {
    /**
     * SerialName sets each constant's serialized form, so "program" decodes to PROGRAM.
     */
    @SerialName("program")
    PROGRAM,
    @SerialName("phase")
    PHASE,
    @SerialName("approach")
    APPROACH,
}
