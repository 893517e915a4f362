/*
 * Decodes page visit state from lowercase snake_case JSON strings; the class serial name spells
 * its package segment as "enum" rather than "enum_".
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum.OverviewPageStatusDto")
@Serializable
enum class OverviewPageStatusDto {
    @SerialName("visited")
    VISITED,
    @SerialName("not_visited")
    NOT_VISITED,
}
