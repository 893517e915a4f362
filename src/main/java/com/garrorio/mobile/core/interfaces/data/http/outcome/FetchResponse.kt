/*
 * Runs a GET to urlString on the client picked by isAuthorized, adding every headers entry, and
 * returns the executed response.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

internal suspend fun fetchResponse(
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>
): HttpResponse {
    return requestExecutor.getClient(isAuthorized).prepareGet {
        url(urlString)
        // An empty map adds no extra headers.
        headers.forEach { (name, value) ->
            header(name, value)
        }
    }.execute()
}
