/*
 * Test tag strings for locating the onboarding page's continue button, progress bar, title and
 * subtitle.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

object OnboardingPageScaffoldTestTags {
    const val ONBOARDING_CONTINUE_BUTTON_TAG = "onboarding_continue_button_tag"
    const val PROGRESS_BAR_TAG = "progress_bar_tag"
    const val SUBTITLE_TAG = "onboarding_subtitle_tag"
    const val TITLE_TAG = "onboarding_title_tag"
}
