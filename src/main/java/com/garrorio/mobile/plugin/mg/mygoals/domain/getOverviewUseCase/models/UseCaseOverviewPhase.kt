/*
 * Holds one phase of a use-case overview: its approaches and modules, status values, and start,
 * stop and completion times kept as plain strings. Every property has a default, so a phase can be
 * built from any subset of fields: lists default to empty, isCompletable to false, the rest to
 * null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewProgressStatus
import kotlinx.serialization.json.JsonObject

data class UseCaseOverviewPhase(
    val approaches: List<UseCaseOverviewApproach> = emptyList(),
    val completedAt: String? = null,
    val progressStatus: UseCaseOverviewProgressStatus? = null,
    val description: JsonObject? = null,
    val duration: String? = null,
    val id: String? = null,
    val isCompletable: Boolean = false,
    val modules: List<UseCaseOverviewModule> = emptyList(),
    val activationStatus: UseCaseOverviewActivationStatus? = null,
    val startedAt: String? = null,
    val stoppedAt: String? = null,
    val title: String? = null
)
