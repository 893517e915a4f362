package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import kotlinx.coroutines.flow.FlowCollector

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingUseCaseState

internal class ChaptersStateCollector(
    private val impl: OnboardingMediatorImpl,
) : FlowCollector<GetOnboardingUseCaseState> {
    override suspend fun emit(state: GetOnboardingUseCaseState) {
        // Only Success changes the chapter data; a failure ends the setup with the use case's
        // message.
        when (state) {
            is GetOnboardingUseCaseState.Loading -> Unit
            is GetOnboardingUseCaseState.Success -> impl.handleSuccess(state)
            is GetOnboardingUseCaseState.Failure -> impl._setupState.value = OnboardingMediatorState.Setup.Failure(message = state.message)
        }
    }
}
