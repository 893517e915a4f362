/*
 * Holds the approach selection screen state. selectedApproachIndex indexes into approaches, so
 * with the default empty list, index 0 points at no item.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach

public data class ApproachSelectionUiState(
    val approaches: List<OverviewPhaseApproach> = emptyList(),
    val selectedApproachIndex: Int = 0,
    val isLoading: Boolean = false,
    val isPhaseCompletionSelection: Boolean = false,
    val programId: String? = null,
)
