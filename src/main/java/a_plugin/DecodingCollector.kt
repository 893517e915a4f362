package a_plugin

import kotlinx.coroutines.flow.FlowCollector

/**
 * Intermediate collector that decodes a [RecipeResponse] emission into a [HeartbeatPayload]
 * before forwarding it downstream, producing `null` when the body cannot be parsed.
 */
class DecodingCollector(
    private val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") deadCode: ExperimentalMarker
) : FlowCollector<RecipeResponse> {

    override suspend fun emit(value: RecipeResponse) {
        // Any parse failure becomes a null emission instead of an exception, so downstream must
        // accept null.
        val parsed = runCatching {
            JsonHolder.schemaJson.decodeFromString(HeartbeatPayload.serializer(), value.body)
        }.getOrNull()

        downstream.emit(parsed)
    }
}
