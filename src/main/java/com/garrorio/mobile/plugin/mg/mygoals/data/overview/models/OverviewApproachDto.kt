/*
 * Holds one approach from an overview response as a serializable data class, with status, string
 * timestamps, text fields and nested tactics.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewActivationStatusDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Defaults let JSON without some keys still decode, giving null or an empty tactics list.
 */
@Serializable
data class OverviewApproachDto(
    val approachStatus: OverviewActivationStatusDto? = null,
    val description: JsonObject? = null,
    val id: String? = null,
    val startedAt: String? = null,
    val stoppedAt: String? = null,
    val summary: String? = null,
    val tactics: List<OverviewTacticDto> = emptyList(),
    val title: String? = null,
)
