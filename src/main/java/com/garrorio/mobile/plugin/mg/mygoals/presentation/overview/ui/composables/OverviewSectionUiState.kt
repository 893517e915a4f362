/*
 * Describes one section's header. The title is required and its level defaults to H3. The
 * subtitle, CTA text, top-right button and top-right badge are each null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

data class OverviewSectionUiState(
    val sectionTitle: String,
    val sectionTitleType: OverviewSectionTitleType = OverviewSectionTitleType.H3,
    val sectionSubtitle: String? = null,
    val ctaText: String? = null,
    val topRightButton: OverviewSectionTopRightButtonUiState? = null,
    val topRightBadge: OverviewSectionTopRightBadgeUiState? = null,
)
