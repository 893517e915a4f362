/*
 * Pairs an approach id with its tactic cards, which default to empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

data class OverviewApproachTacticsUiState(
    val approachId: String,
    val cards: List<OverviewApproachTacticCardUiState> = emptyList()
)
