/*
 * Lists the two heading levels a section title can take.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

enum class OverviewSectionTitleType {
    H3, H4
}
