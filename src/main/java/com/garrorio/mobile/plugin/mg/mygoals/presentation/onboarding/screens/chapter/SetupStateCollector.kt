/*
 * Feeds the mediator's setup states into ChapterViewModel. Failure and Loading leave the current
 * state untouched. Ready replaces it with a fresh stateFor() snapshot, which also clears the
 * close-dialog flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediatorState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SetupStateCollector(
    private val model: ChapterViewModel,
) : FlowCollector<OnboardingMediatorState.Setup> {
    override suspend fun emit(value: OnboardingMediatorState.Setup) {
        when (value) {
            is OnboardingMediatorState.Setup.Failure,
            OnboardingMediatorState.Setup.Loading,
                -> { // Wait.
            }

            OnboardingMediatorState.Setup.Ready -> {
                model._state.update { model.stateFor() }
            }
        }
    }
}
