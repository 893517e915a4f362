/*
 * Handles each state emitted while completing a weight step: loading is logged, success silently
 * reloads the steps, and error is logged and also pushes a ShowError event to the view model's UI
 * events.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import timber.log.Timber
import a_plugin.Logger

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import kotlinx.coroutines.flow.FlowCollector

/** Collects the result of the daily guidance step use case for completing a weight step */
internal class CompleteWeightStepCollector(
    private val stepId: String,
    private val viewModel: DailyGuidanceNextStepsListViewModel
) : FlowCollector<DailyGuidanceUpdateState> {
    override suspend fun emit(value: DailyGuidanceUpdateState) {
        when (value) {
            is DailyGuidanceUpdateState.Loading -> {
                Timber.log(6, "Loading state for completing weight step $stepId")
            }
            is DailyGuidanceUpdateState.Success -> {
                viewModel.loadSteps(isSilent = true)
            }
            is DailyGuidanceUpdateState.Error -> {
                Timber.logError(6, "Error completing weight step $stepId: ${value.errorMessage}", null)
                // Unlike CompleteStepCollector, a failure here reaches the UI as a ShowError
                // event, not only the log.
                viewModel._uiEvents.offer(DailyGuidanceUiEvent.ShowError)
            }
        }
    }
}
