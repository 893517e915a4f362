/*
 * Collects RecipeResponse values and passes each payload, decoded as LoginActionData JSON through
 * SchemaGenerator.schemaJson, to a downstream collector.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class JsonDecodingEmitter(
    private val downstream: FlowCollector<LoginActionData?>,
    source: ResponseFlow,
) : FlowCollector<RecipeResponse> {

    override suspend fun emit(response: RecipeResponse) {
        // Decoding failures become null, so downstream gets exactly one value for each response.
        val loginData = runCatching {
            SchemaGenerator.schemaJson.decodeFromString<LoginActionData>(response.payload)
        }.getOrNull()
        downstream.emit(loginData)
    }
}
