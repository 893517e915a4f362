package a_plugin

import org.json.JSONArray
import org.json.JSONObject

/** The JSON the server answers at [link] ("lib:key") with [pathParams] and [queryParams] filled in. */
internal fun RequestClient.json(link: String, pathParams: Map<String, String> = emptyMap(), queryParams: Map<String, String> = emptyMap()): Any =
    send(url(link, queryParams, pathParams)).trim().let { if (it.startsWith("[")) JSONArray(it) else JSONObject(it) }

/** The recipes of a JSON list (each with "id" and "title"); a list under "data" or an object without one gives theirs or none. */
internal fun recipeSummaries(json: Any): List<RecipeSummary> {
    val items = json as? JSONArray ?: (json as JSONObject).optJSONArray("data") ?: JSONArray()
    return (0 until items.length()).map { items.getJSONObject(it) }
        .map { RecipeSummary(it.getString("id"), it.optString("title"), it.optString("imageUrl").ifEmpty { null }) }
}
