/*
 * Builds and sends a DELETE request on the client picked by the authorization flag, with an
 * optional body and every given header.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.RequestExecutor
import io.ktor.client.request.delete
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

suspend fun RequestExecutor.sendDeleteRequest(
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
): HttpResponse {
    return this.getClient(isAuthorized).delete {
        method = HttpMethod.Delete
        url(urlString)
        // A null payload sends the request with no body.
        if (payload != null) setBody(payload)
        // Each map entry adds one header, so an empty map adds none.
        headers.forEach { (key, value) -> header(key, value) }
    }
}
