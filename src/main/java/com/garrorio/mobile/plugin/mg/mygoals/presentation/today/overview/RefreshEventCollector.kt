package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import a_plugin.FlowCollector4

import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent

internal class RefreshEventCollector(
    private val viewModel: TodayContentViewModel
) : FlowCollector4<RefreshEvent> {

    override suspend fun emit(value: RefreshEvent) {
        // Only these four events force a reload; any other RefreshEvent is ignored and leaves the
        // pages as they are.
        if (value == RefreshEvent.MealAnalysisLogged ||
            value == RefreshEvent.FlexOptionsAdded ||
            value == RefreshEvent.FlexOptionsRemoved ||
            value == RefreshEvent.MealAnalysisDeleted
        ) {
            viewModel.loadTodayPages(true)
        }
    }
}
