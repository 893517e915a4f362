/*
 * Builds and runs one HTTP request. It picks a client by the authenticated flag, sets the URL and
 * each header from the map, then prepares and executes the statement and returns its result.
 */
package a_plugin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class HttpRequestCoroutine(
    private val clientProvider: RequestExecutor,
    private val authenticated: Boolean,
    private val url: String,
    private val headers: Map<String, String>
) {

    suspend operator fun invoke(): Any {
        val client = clientProvider.client(authenticated)
        val builder = HttpRequestBuilder()
        builder.url(url)
        // Each map entry becomes one header; an empty map sends none.
        for (entry in headers.entries) {
            builder.header(entry.key, entry.value)
        }
        return RequestStatements.prepare(HttpMethod.Companion, builder, builder, client)
            .execute()
    }
}
