/*
 * Maps each steps fetch state onto the view model's shared view state, replacing only
 * fetchingState through copy so that other fields, such as cookTodayOptionState, are kept. A
 * silent collector ignores Loading, so a refresh keeps the previous list or error on screen until
 * Success or Error arrives.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepsFetchState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsFetchingState

/** Collects steps fetch state and updates the view state accordingly */
internal class LoadStepsCollector(
    private val isSilent: Boolean,
    private val viewModel: DailyGuidanceNextStepsListViewModel
) : FlowCollector<DailyGuidanceStepsFetchState> {
    override suspend fun emit(value: DailyGuidanceStepsFetchState) {
        when (value) {
            DailyGuidanceStepsFetchState.Loading -> {
                if (!isSilent) {
                    // MutableStateFlow.update applies the copy atomically against the latest
                    // state, so concurrent writers such as RecipeSelectedCollector don't lose
                    // their changes.
                    viewModel._viewState.update { state ->
                        state.copy(fetchingState = DailyGuidanceNextStepsFetchingState.Loading)
                    }
                }
            }

            is DailyGuidanceStepsFetchState.Success -> {
                viewModel._viewState.update { state ->
                    state.copy(fetchingState = DailyGuidanceNextStepsFetchingState.Success(value.steps))
                }
            }

            is DailyGuidanceStepsFetchState.Error -> {
                viewModel._viewState.update { state ->
                    state.copy(fetchingState = DailyGuidanceNextStepsFetchingState.Error(value.errorMessage))
                }
            }
        }
    }
}
