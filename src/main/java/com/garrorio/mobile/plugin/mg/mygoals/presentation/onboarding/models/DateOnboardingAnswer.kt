/*
 * Records a date answer as a Long value for one question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class DateOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: Long,
) : OnboardingAnswer
