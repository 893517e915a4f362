/*
 * Turns each RatingState from the source flow into a T decoded from its data via
 * SchemaGenerator.schemaJson and the supplied serializer. Every collect call collects the source
 * again through a new Collector, with one output per state, in order.
 */
package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.RatingState
import a_plugin.SchemaGenerator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

private class ObserveStateFlow<T>(
    private val source: Flow<RatingState>,
    private val observeState: RatingSourceFactory,
    private val serializer: KSerializer<T>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        source.collect(Collector(collector, serializer))
    }

    private class Collector<T>(
        private val collector: FlowCollector<T?>,
        private val serializer: KSerializer<T>
    ) : FlowCollector<RatingState> {

        override suspend fun emit(value: RatingState) {
            // A state whose data fails to decode yields null, and collection continues.
            val result = runCatching {
                SchemaGenerator.schemaJson.decodeFromString(serializer, value.data)
            }.getOrNull()
            collector.emit(result)
        }
    }
}
