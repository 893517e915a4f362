package com.garrorio.mobile.core.interfaces.communication

import a_plugin.RatingSourceFactory
import a_plugin.RecipeResponse
import a_plugin.SchemaGenerator

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/**
 * Maps every RecipeResponse from the source to a T decoded from its data with
 * SchemaGenerator.schemaJson and the given serializer. Each collect drives the source through a
 * new Collector, which forwards exactly one result per response, keeping the source order.
 */
private class ObserveActionsFlow<T>(
    private val source: Flow<RecipeResponse>,
    private val observeActions: RatingSourceFactory,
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
            // If decoding fails, runCatching turns the failure into a null item.
            val result = runCatching {
                SchemaGenerator.schemaJson.decodeFromString(serializer, value.data)
            }.getOrNull()
            collector.emit(result)
        }
    }
}
