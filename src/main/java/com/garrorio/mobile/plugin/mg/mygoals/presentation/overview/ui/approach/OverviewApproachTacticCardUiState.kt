/*
 * One tactic card: required title and text, icon optional, insets empty by default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

data class OverviewApproachTacticCardUiState(
    val icon: String? = null,
    val title: String,
    val text: String,
    val insets: List<OverviewApproachInsetUiState> = emptyList(),
)
