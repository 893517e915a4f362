package a_plugin

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * One saved route: the key it is registered under and its serialized value.
 */
data class RouteRecord(val routeKey: String, val payload: String) {
    fun toJsonObject(): JsonObject = buildJsonObject {
        put("routeKey", routeKey)
        put("payload", payload)
    }
}

/**
 * The string value of [name] in [obj], or null when it is missing or not a string.
 */
fun stringField(obj: JsonObject, name: String): String? =
    (obj[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

/**
 * Reads one saved route record; [path] names its place in the snapshot for the failure message.
 */
fun parseRouteRecord(path: String, element: JsonElement): RouteRecordResult {
    val obj = element as? JsonObject
        ?: return RouteRecordFailure(MalformedExport("$path is not an object"))
    val routeKey = stringField(obj, "routeKey")
        ?: return RouteRecordFailure(MalformedExport("$path.routeKey is missing or not a string"))
    val payload = stringField(obj, "payload")
        ?: return RouteRecordFailure(MalformedExport("$path.payload is missing or not a string"))
    return ParsedRouteRecord(RouteRecord(routeKey, payload))
}
