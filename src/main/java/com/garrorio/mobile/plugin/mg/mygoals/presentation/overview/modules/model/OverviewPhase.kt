/*
 * Describes a phase with its title, whether it can be completed, its progress and optional
 * activation status, an optional JSON description, and the approaches and modules it holds.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import kotlinx.serialization.json.JsonObject

/**
 * Only id, title, isCompletable and progressStatus must be given; activationStatus and description
 * default to null, and both lists default to empty.
 */
data class OverviewPhase(
    val id: String,
    val title: String,
    val isCompletable: Boolean,
    val progressStatus: OverviewProgressStatus,
    val activationStatus: OverviewActivationStatus? = null,
    val description: JsonObject? = null,
    val approaches: List<OverviewPhaseApproach> = emptyList(),
    val modules: List<Module> = emptyList()
)
