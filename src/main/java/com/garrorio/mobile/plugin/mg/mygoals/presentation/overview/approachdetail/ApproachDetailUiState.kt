/*
 * Immutable snapshot of what the approach detail screen shows. A default-constructed instance
 * starts with isLoading true and has no title, summary or optional text block.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlockUiState

data class ApproachDetailUiState(
    val title: String? = null,
    val summary: String? = null,
    val isLoading: Boolean = true,
    val tacticsUiState: OverviewApproachTacticsUiState = OverviewApproachTacticsUiState(""),
    val optionalTextBlockUiState: OverviewOptionalTextBlockUiState? = null,
)
