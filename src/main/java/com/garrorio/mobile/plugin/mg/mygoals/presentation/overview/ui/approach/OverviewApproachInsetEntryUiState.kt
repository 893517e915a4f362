/*
 * Models an inset entry as either one text value or a list of chip labels.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

sealed interface OverviewApproachInsetEntryUiState {
    data class Text(val value: String) : OverviewApproachInsetEntryUiState
    data class Chips(val values: List<String>) : OverviewApproachInsetEntryUiState
}
