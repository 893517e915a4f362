/*
 * Describes a choice question: its choices, a required minimum selection count, an optional
 * maximum (null) and any values the user already supplied.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class ChoiceAnswerOption(
    override val id: String,
    override val title: String?,
    val minSelection: Int,
    val maxSelection: Int?,
    val choices: List<OnboardingChoice>,
    val userProvidedValues: List<String>? = null
) : OnboardingAnswerOption {
    /**
     * Fixed in the class, so this option always reports itself as a choice answer.
     */
    override val type: OnboardingAnswerType = OnboardingAnswerType.ChoiceAnswer
}
