/*
 * Answer variant carrying a date question's value as a Long.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models

data class UseCaseDateOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: Long
) : UseCaseOnboardingAnswer
