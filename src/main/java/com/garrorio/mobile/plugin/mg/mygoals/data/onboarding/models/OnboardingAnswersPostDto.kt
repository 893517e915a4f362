/*
 * Wraps onboarding answers in one serializable list; each element keeps its subtype discriminator,
 * so answer types can mix.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable

@Serializable
data class OnboardingAnswersPostDto(
    val onboardingAnswers: List<OnboardingAnswerDto>,
)
