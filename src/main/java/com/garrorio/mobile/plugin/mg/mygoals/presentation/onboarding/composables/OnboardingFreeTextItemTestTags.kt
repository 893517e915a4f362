/*
 * Test tag for finding the free-text input field in UI tests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

object OnboardingFreeTextItemTestTags {
    const val FREE_TEXT_FIELD_TAG = "free_text_field_tag"
}
