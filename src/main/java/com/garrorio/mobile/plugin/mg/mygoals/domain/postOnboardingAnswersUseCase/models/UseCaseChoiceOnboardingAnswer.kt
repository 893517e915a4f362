/*
 * Answer variant recording which single choice id was picked for a question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models

data class UseCaseChoiceOnboardingAnswer(
    override val answerId: String,
    override val questionId: String,
    val selectedChoiceId: String
) : UseCaseOnboardingAnswer
