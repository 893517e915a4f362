/*
 * Pairs the answer and question ids with the entered value, which is kept as text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class RangeOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : OnboardingAnswer
