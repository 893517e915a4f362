/*
 * Maps each delete-onboarding state one to one onto a Reset state of the mediator, handing it to
 * _resetState through j after a cast to c8c. The Failure keeps the use case's message.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import a_plugin.c8c
import a_plugin.uq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCaseState

internal class ResetStateCollector(
    private val impl: OnboardingMediatorImpl
) : uq4<DeleteOnboardingUseCaseState> {
    override suspend fun emit(state: DeleteOnboardingUseCaseState) {
        when(state) {
            // Every branch needs _resetState to be a c8c at run time; otherwise the cast throws
            // ClassCastException.
            DeleteOnboardingUseCaseState.Loading -> {
                (impl._resetState as c8c).j(OnboardingMediatorState.Reset.Loading)
            }
            DeleteOnboardingUseCaseState.Success -> {
                (impl._resetState as c8c).j(OnboardingMediatorState.Reset.Success)
            }
            is DeleteOnboardingUseCaseState.Failure -> {
                (impl._resetState as c8c).j(
                    OnboardingMediatorState.Reset.Failure(
                        message = state.message
                    )
                )
            }
        }
    }
}
