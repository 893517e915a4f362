/*
 * Sends one HTTP request to a fixed URL with fixed headers, using the client the factory returns
 * for the cache flag, and returns the response.
 */
package a_plugin

import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

class SendHttpRequestLambda(
    private val clientFactory: RequestExecutor,
    private val useCache: Boolean,
    private val url: String,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): HttpResponse {
        val client = clientFactory.getClient(useCache)
        // With no method set, Ktor sends a GET.
        return client.request {
            // The qualifier is needed because a bare url inside the builder lambda resolves to the
            // builder's own url, not this class's property.
            url(this@SendHttpRequestLambda.url)
            this@SendHttpRequestLambda.headers.forEach { (key, value) ->
                header(key, value)
            }
        }
    }
}
