/*
 * Pairs an optional title with tactic config entries, which default to none.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

data class OverviewTacticConfig(
    val data: List<OverviewTacticConfigData> = emptyList(),
    val title: String? = null,
)
