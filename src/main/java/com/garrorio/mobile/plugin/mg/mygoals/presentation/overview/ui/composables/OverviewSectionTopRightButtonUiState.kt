/*
 * Pairs an Int icon value with the content description for a top-right button.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

data class OverviewSectionTopRightButtonUiState(
    val icon: Int,
    val contentDescription: String,
)
