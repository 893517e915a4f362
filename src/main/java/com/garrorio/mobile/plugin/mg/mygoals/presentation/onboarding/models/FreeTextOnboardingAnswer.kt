/*
 * Records a free-text answer as the entered string for one question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class FreeTextOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String,
) : OnboardingAnswer
