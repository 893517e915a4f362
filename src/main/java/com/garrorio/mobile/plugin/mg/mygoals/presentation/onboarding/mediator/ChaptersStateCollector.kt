package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import a_plugin.uq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingUseCaseState

internal class ChaptersStateCollector(
    private val impl: OnboardingMediatorImpl,
) : uq4<GetOnboardingUseCaseState> {
    override suspend fun emit(state: GetOnboardingUseCaseState) {
        // Only Success reaches the mediator. Loading and Failure emissions are dropped, so this
        // collector never changes chapter data for them.
        when (state) {
            is GetOnboardingUseCaseState.Loading -> Unit
            is GetOnboardingUseCaseState.Success -> impl.handleSuccess(state)
            is GetOnboardingUseCaseState.Failure -> Unit
        }
    }
}
