/*
 * Describes a numeric answer whose lower bound min defaults to 0 and whose upper bound max may be
 * absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class RangeAnswerOption(
    override val id: String,
    override val title: String?,
    val description: String? = null,
    val min: Int = 0,
    val max: Int? = null,
    val unit: String,
    val inputType: InputType,
    val renderingHint: String? = null,
    val userProvidedValue: String? = null
) : OnboardingAnswerOption {
    /**
     * This is fixed by the class, so every instance reports RangeAnswer.
     */
    override val type = OnboardingAnswerType.RangeAnswer
}
