/*
 * Converts a flow of SourceEvent into values of T by decoding each event's data with
 * SchemaGenerator.schemaJson and the supplied serializer. A collect call starts the source again
 * and passes every event through a new Collector, one output per event.
 */
package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.SourceEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

private class ObserveEventFlow<T>(
    private val source: Flow<SourceEvent>,
    private val observeEvent: RatingSourceFactory,
    private val serializer: KSerializer<T>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        source.collect(Collector(collector, serializer))
    }

    private class Collector<T>(
        private val collector: FlowCollector<T?>,
        private val serializer: KSerializer<T>
    ) : FlowCollector<SourceEvent> {

        override suspend fun emit(value: SourceEvent) {
            // An event whose data cannot be decoded is sent on as null.
            val result = runCatching {
                SchemaGenerator.schemaJson.decodeFromString(serializer, value.data)
            }.getOrNull()
            collector.emit(result)
        }
    }
}
