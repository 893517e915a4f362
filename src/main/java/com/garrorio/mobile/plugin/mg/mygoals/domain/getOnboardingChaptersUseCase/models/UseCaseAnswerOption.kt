/*
 * Sealed base of answer kinds, letting when-expressions over it be exhaustive.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

sealed interface UseCaseAnswerOption {
    val type: String
    val id: String
}
