/*
 * Posts the given onboarding answers for programId and routes each submission state through
 * SubmissionStateCollector, whose success path goes on to program activation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswers

internal suspend fun OnboardingMediatorImpl.postAnswersAndCollect(answers: List<UseCaseOnboardingAnswer>) {
    // The plain list is wrapped in UseCaseOnboardingAnswers, and collect suspends until the use
    // case's flow completes.
    postOnboardingAnswersUseCase(
        id = programId,
        answers = UseCaseOnboardingAnswers(answers),
    ).collect(SubmissionStateCollector(this))
}
