/*
 * Holds the test tag strings that identify a choice row and its checkbox.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

object OnboardingChoiceItemTestTags {
    const val CHOICE_ITEM_TAG = "onboarding_choice_item_row_tag"
    const val CHOICE_ITEM_CHECKBOX_TAG = "choice_item_checkbox_tag"
}
