/*
 * Only one update type exists; its wire value is the capitalized "Tactic", unlike the lowercase
 * strings of the sibling enums.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewProgramUpdateTypeDto")
@Serializable
enum class OverviewProgramUpdateTypeDto {
    @SerialName("Tactic")
    TACTIC,
}
