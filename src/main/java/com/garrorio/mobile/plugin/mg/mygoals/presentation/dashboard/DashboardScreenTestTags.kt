package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard

/**
 * Test tags for the MyGoals Dashboard Screen.
 */
internal object DashboardScreenTestTags {
    /**
     * Tests find nodes by this string value, not by the constant name.
     */
    const val DASHBOARD_SECTION_TITLE_TAG = "dashboard_title_tag"
}
