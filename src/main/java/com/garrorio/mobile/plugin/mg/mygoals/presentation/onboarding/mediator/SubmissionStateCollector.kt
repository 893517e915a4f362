/*
 * Turns the states of posting onboarding answers into the mediator's submission state. Success
 * does not end the submission here: it invalidates the cached chapters and calls activateProgram,
 * so no Submission.Success is set in this collector. Failure undoes the forward navigation and
 * publishes the use case's message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import kotlinx.coroutines.flow.FlowCollector

import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.PostOnboardingAnswersUseCaseState

internal class SubmissionStateCollector(
    private val impl: OnboardingMediatorImpl,
) : FlowCollector<PostOnboardingAnswersUseCaseState> {
    override suspend fun emit(state: PostOnboardingAnswersUseCaseState) {
        when (state) {
            PostOnboardingAnswersUseCaseState.Loading -> {
                impl._submissionState.value = (OnboardingMediatorState.Submission.Loading)
            }
            PostOnboardingAnswersUseCaseState.Success -> {
                // Answers are stored, so the cached chapters are outdated
                impl.getOnboardingChaptersUseCase.invalidate()
                impl.activateProgram()
            }
            is PostOnboardingAnswersUseCaseState.Failure -> {
                // Navigation is rolled back before Failure is published, the same order as the
                // activation error path.
                impl.rollbackForwardNavigation()
                impl._submissionState.value = (OnboardingMediatorState.Submission.Failure(
                        message = state.message,
                    ))
            }
        }
    }
}
