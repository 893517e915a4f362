/*
 * Records a choice answer as one selected choice id for a question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class ChoiceOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val selectedChoiceId: String,
) : OnboardingAnswer
