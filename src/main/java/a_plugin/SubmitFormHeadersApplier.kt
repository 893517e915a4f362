/*
 * Applies each entry of the captured map as a header on a Ktor request builder, in the map's
 * iteration order.
 */
package a_plugin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

class SubmitFormHeadersApplier(
    val headers: Map<out String, String>
) : (HttpRequestBuilder) -> Unit {

    override operator fun invoke(request: HttpRequestBuilder) {
        for ((headerName, headerValue) in headers) {
            request.header(headerName, headerValue)
        }
    }
}
