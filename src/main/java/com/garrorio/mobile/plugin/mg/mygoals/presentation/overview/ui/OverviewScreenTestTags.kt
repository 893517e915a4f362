/*
 * Holds a constant tag string for finding the overview preferences button in UI tests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui

internal object OverviewScreenTestTags {
    public const val MY_GOALS_OVERVIEW_PREFERENCES_BUTTON_TAG: String =
        "my_goals_overview_preferences_button_tag"
}
