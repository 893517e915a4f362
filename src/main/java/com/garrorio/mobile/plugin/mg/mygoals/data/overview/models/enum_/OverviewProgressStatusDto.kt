/*
 * Progress status with three wire values; reordering constants leaves JSON unchanged because each
 * is matched by its SerialName, though their ordinals would change.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewProgressStatusDto")
@Serializable
enum class OverviewProgressStatusDto {
    @SerialName("not_started")
    NOT_STARTED,
    @SerialName("started")
    STARTED,
    @SerialName("completed")
    COMPLETED,
}
