/*
 * Describes one tactic as an immutable value that may carry an optional
 * UseCaseOverviewTacticConfig.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewTacticCategory

/**
 * id is the only parameter without a default, so every construction must supply it; the other five
 * fields default to null.
 */
data class UseCaseOverviewTactic(
    val category: UseCaseOverviewTacticCategory? = null,
    val config: UseCaseOverviewTacticConfig? = null,
    val description: String? = null,
    val id: String,
    val title: String? = null,
    val iconId: String? = null,
)
