/*
 * Turns the states of program activation into the mediator's submission state. On success the
 * mediator moves forward, publishes Success, marks onboarding as completed and signals that the
 * program changed. On error it undoes the forward navigation and reports a fixed generic error
 * string resource.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import kotlinx.coroutines.flow.FlowCollector

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.template.R

internal class ProgramActivationCollector(
    private val impl: OnboardingMediatorImpl,
) : FlowCollector<ProgramUpdateState> {
    override suspend fun emit(state: ProgramUpdateState) {
        when (state) {
            ProgramUpdateState.Loading -> impl._submissionState.value = (OnboardingMediatorState.Submission.Loading)
            // Forward navigation is applied before Success is published, and the completion mark
            // and refresh notice come after it.
            ProgramUpdateState.Success -> {
                impl.updateStateForwardsNavigation()
                impl._submissionState.value = (OnboardingMediatorState.Submission.Success)
                impl.onboardingCompletionStore.markAsCompleted()
                impl.programRefreshStore.notifyChanged(programId = impl.programId, true)
            }
            is ProgramUpdateState.Error -> {
                // The failure uses a fixed string resource, not any detail carried by the Error
                // state.
                impl.rollbackForwardNavigation()
                impl._submissionState.value = (OnboardingMediatorState.Submission.Failure(messageResId = R.string.tmde_mobile_mygoals_general_error_generic))
            }
        }
    }
}
