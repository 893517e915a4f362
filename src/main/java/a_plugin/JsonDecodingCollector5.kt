package a_plugin

/**
 * Decodes the body of each emitted response and passes the result downstream, or null if decoding fails.
 */
class JsonDecodingCollector5(
    val delegate: FlowCollector3,
    jsonDecodeStrategy: JsonDecodeStrategy,
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        // Values that are not ApiResponse throw ClassCastException.
        val apiResponse = value as ApiResponse
        // A malformed body yields null downstream instead of failing the flow.
        val decoded = runCatching {
            Schemas.json.decodeFromString(
                JsonPayload.serializer(),
                apiResponse.body,
            )
        }.getOrNull()
        delegate.emit(decoded)
    }
}
