/*
 * Decodes each RatingState's data string into a MyWeekChange using the shared schema JSON, and
 * emits exactly one result downstream per upstream value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import a_plugin.RatingSourceFactory
import a_plugin.RatingState
import a_plugin.SchemaGenerator

import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.MyWeekChange
import kotlinx.coroutines.flow.FlowCollector

internal class WeekChangeCollector(
    private val downstream: FlowCollector<MyWeekChange?>,
    private val ratingSourceFactory: RatingSourceFactory
) : FlowCollector<RatingState> {

    override suspend fun emit(value: RatingState) {
        // Payloads that fail to decode are passed on as null
        val change = runCatching {
            SchemaGenerator.schemaJson.decodeFromString(MyWeekChange.serializer(), value.data)
        }.getOrNull()
        // A null is emitted as well, so downstream must accept MyWeekChange? values;
        // WeekChangeHandler skips them.
        downstream.emit(change)
    }
}
