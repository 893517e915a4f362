/*
 * Holds a program's id and its chapters in their given order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class OnboardingProgram(
    val id: String,
    val chapters: List<OnboardingChapter>,
)
