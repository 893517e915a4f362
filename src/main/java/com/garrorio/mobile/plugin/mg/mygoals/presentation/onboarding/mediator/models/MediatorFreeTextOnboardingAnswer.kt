/*
 * Stores a free-text answer as a String, tied to its question by questionId.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

data class MediatorFreeTextOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : MediatorOnboardingAnswer
