/*
 * Three-state phase status read from JSON; the wire strings are the lowercase SerialName values,
 * so renaming a constant does not change the format.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewPhaseStatusDto")
@Serializable
enum class OverviewPhaseStatusDto {
    @SerialName("active")
    ACTIVE,
    @SerialName("inactive")
    INACTIVE,
    @SerialName("completed")
    COMPLETED,
}
