/*
 * Screen state for weight editing; defaults mean config still loading, entry empty and unedited,
 * save disabled.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight

data class AdjustWeightUiState(
    val weight: String = "",
    val hasEditedWeight: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val isConfigLoading: Boolean = true,
    val isSaving: Boolean = false,
    val validationError: Boolean = false
)
