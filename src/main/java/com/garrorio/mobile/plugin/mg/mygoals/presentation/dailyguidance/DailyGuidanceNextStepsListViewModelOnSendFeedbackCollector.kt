/*
 * Reacts to each state of one step's feedback request. Loading sets showTyingIndicator. Success
 * and error both close the open step sheet. After that, success reloads the steps and error sends
 * ShowError to the UI.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import a_plugin.bi2

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsListState

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class DailyGuidanceNextStepsListViewModelOnSendFeedbackCollector(
    private val stepId: String,
    private val model: DailyGuidanceNextStepsListViewModel
) : FlowCollector<DailyGuidanceStepFeedbackState> {
    override suspend fun emit(state: DailyGuidanceStepFeedbackState) {
        when (state) {
            is DailyGuidanceStepFeedbackState.Loading -> {
                bi2.f(6, "Loading state for sending feedback for step $stepId")
                model._viewState.update { it.copy(showTyingIndicator = true) }
            }
            is DailyGuidanceStepFeedbackState.Success -> {
                // Deselecting first cancels any running recipes fetch and clears the sheet fields,
                // isSendingFeedback included, before the reload starts.
                model.onStepDeselected()
                model.loadSteps(forced = true)
            }
            is DailyGuidanceStepFeedbackState.Error -> {
                // The sheet closes on failure as well, and the failure reaches the UI only through
                // the ShowError event.
                model.onStepDeselected()
                bi2.d(
                    6,
                    "Error state for sending feedback for step $stepId with message ${state.errorMessage}",
                    null
                )
                model._uiEvents.tryEmit(DailyGuidanceUiEvent.ShowError)
            }
        }
    }
}
