/*
 * Maps quiz outcome strings to two constants; encoded data carries the serial names, not the
 * Kotlin constant names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class QuizStatusDto {
    @SerialName("finished_successfully")
    FINISHED_SUCCESSFULLY,
    @SerialName("not_finished_successfully")
    NOT_FINISHED_SUCCESSFULLY,
}
