/*
 * Builds a Ktor request from a URL string and a header map, then runs it on the client that the
 * executor supplies for the given authorization flag, and returns the raw response.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RequestExecutor
import io.ktor.client.statement.HttpStatement
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

internal suspend fun executeRequestBlock(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>
): HttpResponse {
    val client = executeRequest.getClient(isAuthorized)
    val requestBuilder = HttpRequestBuilder().apply {
        url(urlString)
        // Each map entry is added as one request header.
        headers.forEach { (key, value) -> header(key, value) }
    }
    return HttpStatement(requestBuilder, client).execute()
}
