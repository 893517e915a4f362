/*
 * Decodes the payload string of each emitted response into a user activity payload and passes the
 * result downstream.
 */
package a_plugin

import kotlinx.serialization.decodeFromString

class JsonDecodingCollector6(
    val downstream: FlowCollector3,
    @Suppress("UNUSED_PARAMETER") marker: ExperimentalMarker
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        // Other types fail this cast; null passes it and is forwarded as null, since the !! throw
        // below is caught by runCatching.
        val response = value as RecipeResponse?
        // Payloads that fail to decode are forwarded as null
        val json = runCatching {
            JsonHolder.schemaJson.decodeFromString<UserActivityPayload>(response!!.payload)
        }.getOrNull()
        downstream.emit(json)
    }
}
