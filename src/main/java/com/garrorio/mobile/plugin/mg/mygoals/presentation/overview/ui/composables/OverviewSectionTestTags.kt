/*
 * Holds the constant test tag string for the overview section's CTA button.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

object OverviewSectionTestTags {
    const val OVERVIEW_SECTION_CTA_BUTTON_TAG = "overview_section_cta_button_tag"
}
