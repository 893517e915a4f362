package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success

/**
 * Success screen UI state.
 *
 * @property isProcessing Whether processing is still in progress
 */
public data class SuccessUiState(
    val isProcessing: Boolean = true,
)
