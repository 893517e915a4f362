/*
 * Adds each entry of the headers map as a request header on a Ktor HttpRequestBuilder, in the
 * map's iteration order.
 */
package a_plugin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

class HeadersApplier(val headers: Map<String, String>) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) =
        headers.forEach { (key, value) -> builder.header(key, value) }
}
