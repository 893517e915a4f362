/*
 * States for onboarding deletion: Loading first, then Success or a Failure carrying a message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase

sealed class DeleteOnboardingUseCaseState {
    object Loading : DeleteOnboardingUseCaseState()
    object Success : DeleteOnboardingUseCaseState()
    data class Failure(val message: String) : DeleteOnboardingUseCaseState()
}
