/*
 * Immutable value describing one module of the overview, grouping its knowledge nuggets with
 * timing, image and progress data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewProgressStatus
import kotlinx.serialization.json.JsonObject

/**
 * Description is kept as an untyped JSON object; nuggets default to an empty list and every other
 * field to null.
 */
data class UseCaseOverviewModule(
    val completedAt: String? = null,
    val description: JsonObject? = null,
    val id: String? = null,
    val image: UseCaseOverviewImage? = null,
    val knowledgeNuggets: List<UseCaseOverviewKnowledgeNugget> = emptyList(),
    val minutesToComplete: Int? = null,
    val progressStatus: UseCaseOverviewProgressStatus? = null,
    val title: String? = null
)
