/*
 * Category values arrive as hyphenated, capitalized strings; constant names swap the hyphen for an
 * underscore, so only the SerialName matches the wire.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewTacticCategoryDto")
@Serializable
enum class OverviewTacticCategoryDto {
    @SerialName("N-Tactic")
    N_TACTIC,
    @SerialName("B-Tactic")
    B_TACTIC,
}
