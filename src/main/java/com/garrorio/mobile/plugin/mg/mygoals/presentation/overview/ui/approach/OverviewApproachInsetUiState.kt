/*
 * Describes one inset of a tactic card; type may be null and entries default empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

data class OverviewApproachInsetUiState(
    val id: String,
    val title: String,
    val isEditable: Boolean,
    val type: InsetType?,
    val entries: List<OverviewApproachInsetEntryUiState> = emptyList(),
)
