/*
 * Holds one program update: an id, a status, an enum type and a list of tactic config entries.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgramUpdateTypeDto
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys still decode.
 */
@Serializable
data class OverviewProgramUpdateDto(
    val id: String? = null,
    val status: String? = null,
    val type: OverviewProgramUpdateTypeDto? = null,
    val config: List<OverviewTacticConfigDataDto>? = null
)
