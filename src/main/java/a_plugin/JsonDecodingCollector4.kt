/*
 * Collects RecipeResponse values and decodes each body as SerializableSettings JSON with appJson,
 * then forwards the result to the downstream collector.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString

class JsonDecodingCollector4(
    private val downstream: FlowCollector<SerializableSettings?>,
    source: RecipeResponseSource
) : FlowCollector<RecipeResponse> {
    override suspend fun emit(value: RecipeResponse) {
        downstream.emit(
            runCatching {
                appJson.decodeFromString<SerializableSettings>(value.body)
            }.getOrNull()
        )
    }
}
