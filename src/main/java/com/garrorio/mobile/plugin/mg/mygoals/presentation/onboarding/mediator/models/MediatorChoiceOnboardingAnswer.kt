/*
 * Records a choice answer by keeping the id of the selected choice for its question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

data class MediatorChoiceOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val selectedChoiceId: String
) : MediatorOnboardingAnswer
