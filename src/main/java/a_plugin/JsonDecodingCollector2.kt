package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector2(
    val downstream: FlowCollector,
    flow: JsonDecodingFlow
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        // A value that is not a RawJsonEvent throws here, outside runCatching, so it is not turned
        // into null.
        val event = value as RawJsonEvent
        // Events that cannot be decoded are passed on as null
        val data = runCatching { schemaJson.decodeFromString(JsonSchema.serializer(), event.json) }.getOrNull()
        downstream.emit(data)
    }
}
