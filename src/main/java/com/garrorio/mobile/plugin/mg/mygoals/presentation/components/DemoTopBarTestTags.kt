package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

/**
 * test tags defined for testing demo top bar
 */
object DemoTopBarTestTags {
    /**
     * UI tests look up nodes by these strings; changing one breaks those lookups.
     */
    const val TOP_APP_BAR_TITLE_TAG = "top_app_bar_title_tag"
    const val CLOSE_BUTTON_TAG = "close_icon_tag"
    const val TOP_APP_BAR_NAVIGATE_BACK_BUTTON_TAG = "top_app_bar_button_tag"
}
