/*
 * Holds the tag that ResetProfileDataButton attaches to its label text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables

object ResetProfileDataButtonTestTags {
    const val RESET_PROFILE_BUTTON_TAG = "reset_profile_button_tag"
}
