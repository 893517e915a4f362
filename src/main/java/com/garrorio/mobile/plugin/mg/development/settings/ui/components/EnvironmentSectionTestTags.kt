/*
 * Tests find EnvironmentSection's nodes through these shared strings.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui.components

/**
 * Test tag constants for EnvironmentSection component
 */
object EnvironmentSectionTestTags {
    const val CURRENT_ENVIRONMENT_TAG = "current_environment_tag"
    /**
     * Every segmented button carries this one tag, so a lookup by it matches several nodes.
     */
    const val SEGMENTED_BUTTON_TAG = "segmented_button_tag"
    const val APPLY_BUTTON_TAG = "apply_button_tag"
}
