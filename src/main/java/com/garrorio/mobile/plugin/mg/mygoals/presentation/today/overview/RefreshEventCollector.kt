/*
 * Reloads the Today pages through the view model when a refresh event reports a logged or deleted
 * meal analysis, or added or removed flex options.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview


import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import kotlinx.coroutines.flow.FlowCollector

internal class RefreshEventCollector(
    private val viewModel: TodayContentViewModel
) : FlowCollector<RefreshEvent> {

    override suspend fun emit(value: RefreshEvent) {
        // Matching uses equality against these four values only, and every other RefreshEvent is
        // ignored.
        if (value == RefreshEvent.MealAnalysisLogged ||
            value == RefreshEvent.FlexOptionsAdded ||
            value == RefreshEvent.FlexOptionsRemoved ||
            value == RefreshEvent.MealAnalysisDeleted
        ) {
            viewModel.loadTodayPages(true)
        }
    }
}
