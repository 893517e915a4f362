package a_plugin

import kotlinx.serialization.decodeFromString

class JsonDecodingEmitter(
    private val downstream: FlowCollector4<LoginActionData?>,
    source: ResponseFlow,
) : FlowCollector4<RecipeResponse> {

    override suspend fun emit(response: RecipeResponse) {
        // Any decoding failure becomes null, so downstream still gets one emission per response.
        val loginData = runCatching {
            SchemaGenerator.schemaJson.decodeFromString<LoginActionData>(response.payload)
        }.getOrNull()
        downstream.emit(loginData)
    }
}
