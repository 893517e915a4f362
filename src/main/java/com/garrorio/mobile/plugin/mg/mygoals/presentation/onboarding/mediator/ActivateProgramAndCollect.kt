/*
 * Starts program activation for programId and passes every activation state to
 * ProgramActivationCollector.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

internal suspend fun OnboardingMediatorImpl.activateProgramAndCollect() {
    activateProgramUseCase(programId).collect(ProgramActivationCollector(this))
}
