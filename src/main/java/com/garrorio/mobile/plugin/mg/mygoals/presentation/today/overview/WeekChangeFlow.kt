/*
 * Turns a RatingState flow into a flow of decoded MyWeekChange values, which are null where
 * decoding fails, by collecting upstream through WeekChangeCollector.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import a_plugin.RatingSourceFactory
import a_plugin.RatingState

import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeekChangeFlow(
    private val upstream: Flow<RatingState>,
    private val ratingSourceFactory: RatingSourceFactory
) : Flow<MyWeekChange?> {

    override suspend fun collect(collector: FlowCollector<MyWeekChange?>) {
        // Each collect builds a new collector, so every subscriber runs its own upstream
        // collection.
        upstream.collect(WeekChangeCollector(collector, ratingSourceFactory))
    }
}
