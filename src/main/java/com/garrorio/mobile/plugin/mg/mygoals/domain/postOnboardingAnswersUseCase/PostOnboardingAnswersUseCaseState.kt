/*
 * Progress states for posting onboarding answers: Loading comes first, then Success or a Failure
 * that carries a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase

sealed class PostOnboardingAnswersUseCaseState {
    object Loading : PostOnboardingAnswersUseCaseState()

    data class Failure(
        val message: String,
    ) : PostOnboardingAnswersUseCaseState()

    object Success : PostOnboardingAnswersUseCaseState()
}
