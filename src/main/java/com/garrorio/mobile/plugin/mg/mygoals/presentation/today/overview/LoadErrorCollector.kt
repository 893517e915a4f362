package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import a_plugin.FlowCollector4

import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState

internal class LoadErrorCollector(
    private val downstream: FlowCollector4<Boolean>
) : FlowCollector4<TodayContentState> {

    /**
     * Forwards every flag unchanged; repeated values are passed on, not filtered here.
     */
    override suspend fun emit(value: TodayContentState) {
        downstream.emit(value.isLoadError)
    }
}
