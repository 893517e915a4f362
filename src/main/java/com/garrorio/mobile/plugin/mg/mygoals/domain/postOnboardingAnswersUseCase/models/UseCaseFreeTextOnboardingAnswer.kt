/*
 * Answer variant carrying the user's typed text for a free-text question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models

data class UseCaseFreeTextOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : UseCaseOnboardingAnswer
