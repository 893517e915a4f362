/*
 * Decodes each raw payload body into a HeartbeatPayload with the shared schema Json and emits the
 * result, or null on failure, downstream.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class JsonDecodingCollector(val downstream: FlowCollector, source: JsonDecodingFlow) : FlowCollector {

    override suspend fun emit(value: Any?) {
        // A value that is not a RawPayload throws ClassCastException out of emit.
        val payload = value as RawPayload
        val json = SchemaGenerator.schemaJson
        val body = payload.body
        // Payloads that fail to decode are passed on as null
        val decoded = kotlin.runCatching {
            json.decodeFromString(HeartbeatPayload.serializer(), body)
        }.getOrNull()
        downstream.emit(decoded)
    }
}
