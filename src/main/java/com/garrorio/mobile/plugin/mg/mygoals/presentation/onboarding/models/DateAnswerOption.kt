/*
 * Describes a date question with optional minimum and maximum dates held as strings, plus any
 * value the user already supplied.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class DateAnswerOption(
    override val id: String,
    override val title: String?,
    val minDate: String?,
    val maxDate: String?,
    val userProvidedValue: String? = null
) : OnboardingAnswerOption {
    override val type: OnboardingAnswerType = OnboardingAnswerType.DateAnswer
}
