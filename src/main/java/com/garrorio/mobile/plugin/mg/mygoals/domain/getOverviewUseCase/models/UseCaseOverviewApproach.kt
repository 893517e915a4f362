/*
 * One approach: optional status, JSON description, id, start and stop strings, summary, title,
 * plus tactics.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewActivationStatus

import kotlinx.serialization.json.JsonObject

/**
 * Every field defaults, so it can be built empty; tactics default to an empty list, not null.
 */
data class UseCaseOverviewApproach(
    val approachStatus: UseCaseOverviewActivationStatus? = null,
    val description: JsonObject? = null,
    val id: String? = null,
    val startedAt: String? = null,
    val stoppedAt: String? = null,
    val summary: String? = null,
    val tactics: List<UseCaseOverviewTactic> = emptyList(),
    val title: String? = null,
)
