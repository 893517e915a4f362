/*
 * Enumerates tactic categories; @SerialName makes hyphenated strings such as "N-Tactic" the
 * serialized form.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TacticCategoryDto {
    @SerialName("N-Tactic")
    N_TACTIC,
    @SerialName("B-Tactic")
    B_TACTIC
}
