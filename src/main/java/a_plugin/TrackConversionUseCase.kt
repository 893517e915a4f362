package a_plugin

import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import io.ktor.http.withCharset
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Reports that a recipe found by a search was acted on: the search's query, user and index (the
 * "queryId", "userId" and "indexName" of [parameters], each required) with the recipe and the
 * event, posted to the search home document's conversion link. The link client is taken on the
 * first conversion, not when the use case is built.
 */
class TrackConversionUseCase(requestClient: Lazy<RequestClient>) {

    private val requestClient by requestClient

    operator fun invoke(eventName: String, parameters: Map<String, String>, recipeId: String): Completable = rxCompletable {
        val conversion = buildJsonObject {
            put("queryId", parameters.getValue("queryId"))
            put("userId", parameters.getValue("userId"))
            put("indexName", parameters.getValue("indexName"))
            put("recipeId", recipeId)
            put("eventName", eventName)
        }.toString()
        val outcome = requestClient.request<Unit>(CONVERSION_LINK) { url ->
            // The conversion is sent with a form-urlencoded UTF-8 content type, as the search API declares it.
            val status = requestClient.request(url, body = {
                method = HttpMethod.Post
                setBody(TextContent(conversion, ContentType.Application.FormUrlEncoded.withCharset(Charsets.UTF_8)))
            }) { response.status } as HttpStatusCode
            if (status.isSuccess()) Outcome.Success(Unit) else Outcome.Failure.MappedFailure(status)
        }
        if (outcome is Outcome.Failure) throw IllegalStateException("Conversion $eventName not tracked: $outcome")
    }

    private companion object {
        const val CONVERSION_LINK = "search:insight:converted-object-ids-after-search"
    }
}
