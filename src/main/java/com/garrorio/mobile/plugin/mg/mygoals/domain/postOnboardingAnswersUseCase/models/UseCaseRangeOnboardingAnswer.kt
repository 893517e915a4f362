/*
 * Answer variant for a range question, with its value kept as a String.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models

data class UseCaseRangeOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : UseCaseOnboardingAnswer
