/*
 * Wraps the list of answers to be posted together; the list may be empty.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models

data class UseCaseOnboardingAnswers(
    val onboardingAnswers: List<UseCaseOnboardingAnswer>
)
