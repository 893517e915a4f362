/*
 * Immutable UI state for the overview's approach section; its defaults describe a visible,
 * still-loading section with no subtitle or optional text block, change unavailable, and empty
 * tactics.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockUiState

data class OverviewApproachState(
    val sectionSubtitle: String? = null,
    val isChangeApproachAvailable: Boolean = false,
    val contentUiState: OverviewApproachTacticsUiState = OverviewApproachTacticsUiState(""),
    val optionalTextBlockUiState: OverviewOptionalTextBlockUiState? = null,
    val isLoading: Boolean = true,
    val isVisible: Boolean = true,
)
