/*
 * Immutable value describing one knowledge nugget in the overview, with its pages, duration and
 * progress status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewProgressStatus

/**
 * Every field has a default: scalars default to null and pages to an empty list, so pages is never
 * null.
 */
data class UseCaseOverviewKnowledgeNugget(
    val backgroundImage: UseCaseOverviewImage? = null,
    val id: String? = null,
    val minutesToComplete: Int? = null,
    val pages: List<UseCaseOverviewPage> = emptyList(),
    val progressStatus: UseCaseOverviewProgressStatus? = null,
    val title: String? = null
)
