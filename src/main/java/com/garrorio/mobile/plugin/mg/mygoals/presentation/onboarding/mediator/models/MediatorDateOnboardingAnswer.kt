/*
 * Stores a date answer to a question as a Long value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

data class MediatorDateOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: Long
) : MediatorOnboardingAnswer
