/*
 * Holds one tactic record decoded with kotlinx.serialization.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewTacticCategoryDto
import kotlinx.serialization.Serializable

/**
 * Decoding requires id; every other field defaults to null, so any absent key decodes as null.
 */
@Serializable
data class OverviewTacticDto(
    val category : OverviewTacticCategoryDto? = null,
    val config: OverviewTacticConfigDto? = null,
    val description: String? = null,
    val id: String,
    val title: String? = null,
    val iconId: String? = null,
)
