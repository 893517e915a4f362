/*
 * Holds a decoded response whose links stay a raw JsonObject.
 */
package a_plugin

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class RemoteHomeDocResponse(
    val links: JsonObject,
)
