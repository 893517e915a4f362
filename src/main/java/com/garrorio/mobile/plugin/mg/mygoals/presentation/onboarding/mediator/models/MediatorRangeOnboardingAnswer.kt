/*
 * Stores a range answer's value as a String, tied to its question by questionId.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models

data class MediatorRangeOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : MediatorOnboardingAnswer
