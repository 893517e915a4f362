/*
 * Holds one active program decoded from JSON with kotlinx.serialization, keeping its timestamps as
 * plain strings and its description as an untyped JsonObject.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewActivationStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgressStatusDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so missing keys decode to null, false or an empty phase list
 * rather than failing.
 */
@Serializable
data class ActiveProgramDto(
    val completedAt: String? = null,
    val contentStatus: OverviewProgressStatusDto? = null,
    val description: JsonObject? = null,
    val id: String? = null,
    val image: OverviewImageDto? = null,
    val isOnboardingComplete: Boolean = false,
    val phases: List<OverviewPhaseDto> = emptyList(),
    val programStatus: OverviewActivationStatusDto? = null,
    val startedAt: String? = null,
    val stoppedAt: String? = null,
    val summary: String? = null,
    val title: String? = null,
)
