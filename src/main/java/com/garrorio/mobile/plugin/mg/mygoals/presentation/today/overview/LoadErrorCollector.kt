/*
 * Maps each TodayContentState it receives to its isLoadError flag and emits that Boolean
 * downstream, one per state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview


import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadErrorCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<TodayContentState> {

    override suspend fun emit(value: TodayContentState) {
        downstream.emit(value.isLoadError)
    }
}
