/*
 * Decodes the data of each SourceEvent from the source flow into T using
 * SchemaGenerator.schemaJson and the given serializer. Each collect runs the source anew through a
 * fresh Collector, keeping event order and producing one item per event.
 */
package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.SourceEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

private class ObserveEventOrNullFlow<T>(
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
            val result = runCatching {
                SchemaGenerator.schemaJson.decodeFromString(serializer, value.data)
            }.getOrNull()
            // Emitting suspends until downstream has taken the item, so events are handled one at
            // a time.
            collector.emit(result)
        }
    }
}
