/*
 * Deletes the onboarding for programId, sending each delete state to ResetStateCollector.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

internal suspend fun OnboardingMediatorImpl.deleteOnboardingAndCollect() {
    deleteOnboardingUseCase(programId).collect(ResetStateCollector(this))
}
