/*
 * Adds every entry of the headers map to a Ktor request builder.
 */
package a_plugin

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

internal class SubmitFormHeadersAction(private val headers: Map<String, String>) : (HttpRequestBuilder) -> Unit{
    override fun invoke(hrb: HttpRequestBuilder) {
        // header appends, so values already on the builder for a key are kept.
        headers.forEach { entry -> hrb.header(entry.key, entry.value) }
    }
}
