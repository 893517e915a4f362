/*
 * Holds the tag that UI tests use to find the stepper button icons.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables

import androidx.annotation.VisibleForTesting

@VisibleForTesting
object StepperListItemTestTags {
    const val STEPPER_BUTTON_ICON_TAG = "stepper_button_icon_tag"
}
