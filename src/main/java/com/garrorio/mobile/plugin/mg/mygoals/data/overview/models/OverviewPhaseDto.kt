/*
 * Holds one phase of a goal overview decoded with kotlinx.serialization, with its nested
 * approaches and modules, status enums, timestamps and duration as plain strings, and a
 * description kept as untyped JSON.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewPhaseStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgressStatusDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so decoding accepts JSON that omits any field: lists become empty,
 * isCompletable becomes false, and the rest become null.
 */
@Serializable
data class OverviewPhaseDto(
    val approaches: List<OverviewApproachDto> = emptyList(),
    val completedAt: String? = null,
    val contentStatus: OverviewProgressStatusDto? = null,
    val description: JsonObject? = null,
    val duration: String? =  null,
    val id: String? = null,
    val isCompletable: Boolean = false,
    val modules: List<OverviewModuleDto> = emptyList(),
    val phaseStatus: OverviewPhaseStatusDto? = null,
    val startedAt: String? = null,
    val stoppedAt: String? = null,
    val title: String? = null
)
