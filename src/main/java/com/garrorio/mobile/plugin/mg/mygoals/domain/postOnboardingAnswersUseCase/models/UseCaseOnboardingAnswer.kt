/*
 * Sealed parent of every answer kind, so a when over it can be exhaustive.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.postOnboardingAnswersUseCase.models

sealed interface UseCaseOnboardingAnswer {
    val answerId: String
    val questionId: String
}
