package a_plugin

class DecodingFlowCollector(
    val upstream: FlowCollector3,
    source: StreamSource?,
) : FlowCollector3 {

    override suspend fun emit(value: Any?) {
        // The cast sits outside runCatching, so a value of another type throws instead of becoming
        // null.
        value as RecipeResponse
        // Payloads that fail to decode are forwarded as null
        upstream.emit(
            runCatching {
                // Any exception while decoding the body yields null downstream rather than failing
                // the flow.
                JsonHolder.schemaJson.decodeFromString(RecipeFeedPayload.serializer(), value.body)
            }.getOrNull(),
        )
    }
}
