package com.garrorio.mobile.plugin.mg.development.settings.ui

/**
 * Centralized test tags for instrumented and UI testing of Core Dev Settings plugin
 */
object CoreDevSettingsTestTags {
    /**
     * Tests that look up this tag break if the string changes.
     */
    const val MY_GOALS_DEMO_BUTTON_TAG = "my_goals_demo_button_tag"
}
