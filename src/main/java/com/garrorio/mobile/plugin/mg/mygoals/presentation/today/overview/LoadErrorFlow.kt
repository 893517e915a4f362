package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import a_plugin.Flow
import a_plugin.FlowCollector4

import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState

/**
 * Maps each TodayContentState to its isLoadError flag, one Boolean per upstream value.
 */
internal class LoadErrorFlow(
    private val upstream: Flow<TodayContentState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector4<Boolean>) {
        upstream.collect(LoadErrorCollector(collector))
    }
}
