/*
 * Maps the JSON strings "active" and "inactive" to two constants; the class-level SerialName only
 * names the descriptor, not the wire values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewActivationStatusDto")
@Serializable
enum class OverviewActivationStatusDto {
    @SerialName("active")
    ACTIVE,
    @SerialName("inactive")
    INACTIVE
}
