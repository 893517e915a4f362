/*
 * Lists form step actions, which kotlinx.serialization reads and writes under snake_case names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class FormAction {

    /**
     * JSON carries "update_weight"; with default settings, any other string fails to decode.
     */
    @SerialName("update_weight")
    UPDATE_WEIGHT

}
