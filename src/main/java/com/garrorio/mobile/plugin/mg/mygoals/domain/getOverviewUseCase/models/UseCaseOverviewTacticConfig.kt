/*
 * Groups a tactic's config entries under an optional title; data defaults to an empty list.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseOverviewTacticConfig(
    val data: List<UseCaseOverviewTacticConfigData> = listOf(),
    val title: String? = null,
)
