/*
 * Sealed base for answer options; each option class fixes its own type.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

sealed interface OnboardingAnswerOption {
    val id: String
    val title: String?
    val type: OnboardingAnswerType
}
