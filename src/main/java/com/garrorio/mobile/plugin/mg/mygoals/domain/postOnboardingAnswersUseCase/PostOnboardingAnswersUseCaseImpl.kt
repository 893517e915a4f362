/*
 * Sends onboarding answers through the repository and reports progress as a cold flow. Each
 * collection first emits Loading, then converts the answers to a post DTO and makes one repository
 * call. It then emits Success or Failure, based on the outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswers

class PostOnboardingAnswersUseCaseImpl(
    private val onboardingRepository: OnboardingRepository,
) : PostOnboardingAnswersUseCase {

    override suspend operator fun invoke(id: String, answers: UseCaseOnboardingAnswers): Flow<PostOnboardingAnswersUseCaseState> = flow {
        emit(PostOnboardingAnswersUseCaseState.Loading)

        val dto = answers.toOnboardingAnswersPostDto()

        val outcome = onboardingRepository.postOnboarding(id, dto)

        when (outcome) {
            is Outcome.Success -> emit(PostOnboardingAnswersUseCaseState.Success)
            is Outcome.Failure.MappedFailure -> when (outcome.error as LinkResult) {
                is LinkResult.NotFound, is LinkResult.TemplatedLinkError, is LinkResult.Error -> emit(PostOnboardingAnswersUseCaseState.Failure("Link couldn't resolve"))
            }
            is Outcome.Failure.ExceptionFailure -> emit(PostOnboardingAnswersUseCaseState.Failure(outcome.exception.message ?: "Something went wrong"))
        }
    }
}
