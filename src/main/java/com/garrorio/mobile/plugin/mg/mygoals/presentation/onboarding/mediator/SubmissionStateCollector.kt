package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import a_plugin.c8c
import a_plugin.uq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.PostOnboardingAnswersUseCaseState

internal class SubmissionStateCollector(
    private val impl: OnboardingMediatorImpl,
) : uq4<PostOnboardingAnswersUseCaseState> {
    override suspend fun emit(state: PostOnboardingAnswersUseCaseState) {
        when (state) {
            PostOnboardingAnswersUseCaseState.Loading -> {
                (impl._submissionState as c8c).j(OnboardingMediatorState.Submission.Loading)
            }
            PostOnboardingAnswersUseCaseState.Success -> {
                // Answers are stored, so the cached chapters are outdated
                impl.getOnboardingChaptersUseCase.invalidate()
                // Submission Success is not published on this branch. The next step is left to
                // activateProgram.
                impl.activateProgram()
            }
            is PostOnboardingAnswersUseCaseState.Failure -> {
                // A failed post undoes the forward step and passes the use case's message through
                // unchanged.
                impl.rollbackForwardNavigation()
                (impl._submissionState as c8c).k(
                    null,
                    OnboardingMediatorState.Submission.Failure(
                        message = state.message,
                    ),
                )
            }
        }
    }
}
