/*
 * Decodes each RecipeResponse from the source flow into T by reading its data as JSON through
 * SchemaGenerator.schemaJson and the supplied serializer. Collection is cold: each collect wraps
 * the downstream collector in a fresh Collector and runs the source once more.
 */
package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.RecipeResponse
import a_plugin.SchemaGenerator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

private class MonitorActionOrNullFlow<T>(
    private val source: Flow<RecipeResponse>,
    private val monitorAction: RatingSourceFactory,
    private val serializer: KSerializer<T>
) : Flow<T?> {

    override suspend fun collect(collector: FlowCollector<T?>) {
        source.collect(Collector(collector, serializer))
    }

    private class Collector<T>(
        private val collector: FlowCollector<T?>,
        private val serializer: KSerializer<T>
    ) : FlowCollector<RecipeResponse> {

        override suspend fun emit(value: RecipeResponse) {
            // Malformed or mismatched data becomes null, so one bad response does not stop later
            // ones.
            val result = runCatching {
                SchemaGenerator.schemaJson.decodeFromString(serializer, value.data)
            }.getOrNull()
            collector.emit(result)
        }
    }
}
