/*
 * Tag strings that SuccessScreenContent attaches with testTag so UI tests can find the animation,
 * title and description; changing a value breaks lookups by the old string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.success

/**
 * Test tags for UI testing of SuccessScreen.
 */
public object SuccessScreenTestTags {
    public const val SUCCESS_TITLE_TAG: String = "success_title_tag"
    public const val SUCCESS_DESCRIPTION_TAG: String = "success_description_tag"
    public const val ANIMATION_TAG: String = "animation_tag"
}
