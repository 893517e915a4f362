/*
 * Turns a flow of RecipeResponse into decoded values by parsing each response's data with
 * SchemaGenerator.schemaJson and the given serializer. Every collect call collects the source
 * again through a new Collector, emitting one item per response in source order.
 */
package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.RecipeResponse
import a_plugin.SchemaGenerator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

private class MonitorActionFlow<T>(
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
            // Any decode failure is emitted as null instead of ending the flow.
            val result = runCatching {
                SchemaGenerator.schemaJson.decodeFromString(serializer, value.data)
            }.getOrNull()
            collector.emit(result)
        }
    }
}
