/*
 * Wraps one GET request as a suspendable no-argument function that callers can hold and run later,
 * building and sending a new request on each invocation.
 */
package a_plugin

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

/**
 * Sends a GET request to [url] with the given [headers] and returns the response.
 * */
class HttpRequestLambda(
    private val holder: RequestExecutor,
    private val forceNew: Boolean,
    private val url: String,
    private val headers: Map<String, String>
) : suspend () -> HttpResponse {
    override suspend fun invoke(): HttpResponse {
        // The client is fetched from the executor on every call rather than stored, with forceNew
        // passed through.
        val httpClient: HttpClient = holder.getClient(forceNew)
        val builder = HttpRequestBuilder().apply {
            url(this@HttpRequestLambda.url)
            // The qualified this selects the class fields, since inside apply the names url and
            // headers would refer to the builder's own members; each map entry becomes one header.
            this@HttpRequestLambda.headers.forEach {
                header(it.key, it.value)
            }
        }
        return httpClient.prepareGet(builder).execute()
    }
}
