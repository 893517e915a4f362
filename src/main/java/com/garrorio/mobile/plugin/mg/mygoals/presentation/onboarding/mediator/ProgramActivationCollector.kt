package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import a_plugin.c8c
import a_plugin.uq4

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.template.R

internal class ProgramActivationCollector(
    private val impl: OnboardingMediatorImpl,
) : uq4<ProgramUpdateState> {
    override suspend fun emit(state: ProgramUpdateState) {
        when (state) {
            ProgramUpdateState.Loading -> (impl._submissionState as c8c).j(OnboardingMediatorState.Submission.Loading)
            ProgramUpdateState.Success -> {
                // Navigation state moves forward before Success is published.
                impl.updateStateForwardsNavigation()
                (impl._submissionState as c8c).j(OnboardingMediatorState.Submission.Success)
                // Completion and the refresh notice happen only on Success, never on Loading or
                // Error.
                impl.onboardingCompletionStore.markAsCompleted()
                impl.programRefreshStore.notifyChanged(programId = impl.programId, true)
            }
            is ProgramUpdateState.Error -> {
                // Undo the forward step taken before activation, then report a generic error
                // resource.
                impl.rollbackForwardNavigation()
                (impl._submissionState as c8c).k(
                    null,
                    OnboardingMediatorState.Submission.Failure(messageResId = R.string.tmde_mobile_mygoals_general_error_generic),
                )
            }
        }
    }
}
