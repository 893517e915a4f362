/*
 * Quiz outcome for kotlinx.serialization; each of the two constants is read and written as the
 * snake_case string in its SerialName.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class QuizStatusDto {
    @SerialName("finished_successfully") FINISHED_SUCCESSFULLY,
    @SerialName("not_finished_successfully") NOT_FINISHED_SUCCESSFULLY
}
