/*
 * Carries only the text shown in a section's top-right badge.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

data class OverviewSectionTopRightBadgeUiState(
    val text: String,
)
