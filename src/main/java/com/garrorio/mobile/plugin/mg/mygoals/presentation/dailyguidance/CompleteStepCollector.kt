/*
 * Handles each state emitted while marking a step complete: loading and error are only logged, and
 * success asks the view model to reload the steps silently.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import timber.log.Timber
import a_plugin.Logger

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import kotlinx.coroutines.flow.FlowCollector

/** Collects the result of the daily guidance step use case for completing a step */
internal class CompleteStepCollector(
    private val stepId: String,
    private val viewModel: DailyGuidanceNextStepsListViewModel
) : FlowCollector<DailyGuidanceUpdateState> {
    override suspend fun emit(value: DailyGuidanceUpdateState) {
        when (value) {
            is DailyGuidanceUpdateState.Loading -> {
                Timber.log(6, "Loading state for updating step $stepId")
            }
            is DailyGuidanceUpdateState.Success -> {
                // A silent reload; LoadStepsCollector built with isSilent true leaves the fetching
                // state unchanged on Loading, so the current list stays visible.
                viewModel.loadSteps(isSilent = true)
            }
            is DailyGuidanceUpdateState.Error -> {
                Timber.logError(6, "Error state for updating step $stepId with message ${value.errorMessage}", null)
            }
        }
    }
}
