/*
 * Describes a free-text question by id and optional title; userProvidedValue holds text already
 * given and is null by default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class FreeTextAnswerOption(
    override val id: String,
    override val title: String?,
    val userProvidedValue: String? = null
) : OnboardingAnswerOption {
    override val type: OnboardingAnswerType = OnboardingAnswerType.FreeTextAnswer
}
