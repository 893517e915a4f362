/*
 * Holds one approach within an overview phase: an optional status, JSON description, summary and
 * title, a required id, and its tactics, which default to an empty list.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import kotlinx.serialization.json.JsonObject

data class OverviewPhaseApproach(
    val approachStatus: OverviewActivationStatus? = null,
    val description: JsonObject? = null,
    val id: String,
    val summary: String? = null,
    val tactics: List<OverviewPhaseTactic> = emptyList(),
    val title: String? = null,
)
