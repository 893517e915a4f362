/*
 * Wraps a list of block states in one data class, compared by value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

data class OverviewOptionalTextBlockUiState(
    val blocks: List<OverviewOptionalTextBlockBlockUiState>,
)
