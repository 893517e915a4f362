/*
 * Flow collector that decodes each RawJsonEvent body into an AnalyticsBatchPayload and emits it
 * downstream. A null event or a parse failure is caught by runCatching and emits null.
 */
package a_plugin

class JsonDecodingCollector3(
    val downstream: FlowCollector3<Any?>,
    factory: RatingSourceFactory,
) : FlowCollector3<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as RawJsonEvent?
        val decoded =
            runCatching {
                JsonHolder.json.decodeFromString(
                    AnalyticsBatchPayload.serializer(),
                    event!!.body,
                )
            }.getOrNull()
        downstream.emit(decoded)
    }
}
