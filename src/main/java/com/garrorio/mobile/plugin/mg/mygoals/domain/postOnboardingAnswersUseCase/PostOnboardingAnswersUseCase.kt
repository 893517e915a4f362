package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase

import a_plugin.Flow

import com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models.UseCaseOnboardingAnswers

interface PostOnboardingAnswersUseCase {
    /**
     * Posts the answers for id and reports progress as a stream of states.
     */
    suspend operator fun invoke(id: String, answers: UseCaseOnboardingAnswers): Flow<PostOnboardingAnswersUseCaseState>
}
