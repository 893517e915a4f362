/*
 * Two-outcome quiz result; JSON carries the full snake_case strings, and the serial name on the
 * class identifies the descriptor rather than any value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewQuizStatusDto")
@Serializable
enum class OverviewQuizStatusDto {
    @SerialName("finished_successfully")
    FINISHED_SUCCESSFULLY,
    @SerialName("not_finished_successfully")
    NOT_FINISHED_SUCCESSFULLY
}
