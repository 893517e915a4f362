/*
 * Declares how onboarding answers are sent under an id, with progress reported as a flow of
 * states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase


import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswers
import kotlinx.coroutines.flow.Flow

interface PostOnboardingAnswersUseCase {
    suspend operator fun invoke(id: String, answers: UseCaseOnboardingAnswers): Flow<PostOnboardingAnswersUseCaseState>
}
