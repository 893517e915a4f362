/*
 * The states of the onboarding load: Loading before the first fetch and after invalidation,
 * Success with the mapped onboarding, and Failure with a display message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models.UseCaseProgramOnboarding

sealed class GetOnboardingUseCaseState {
    object Loading : GetOnboardingUseCaseState()
    data class Success(val useCaseProgramOnboarding: UseCaseProgramOnboarding) :
        GetOnboardingUseCaseState()
    data class Failure(val message: String) : GetOnboardingUseCaseState()
}
