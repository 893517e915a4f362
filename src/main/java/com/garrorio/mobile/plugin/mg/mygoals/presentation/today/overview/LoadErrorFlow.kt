/*
 * Turns the upstream content states into a Boolean flow of their load-error flags, using
 * LoadErrorCollector.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview


import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadErrorFlow(
    private val upstream: Flow<TodayContentState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection with a fresh collector wrapping the
        // caller.
        upstream.collect(LoadErrorCollector(collector))
    }
}
