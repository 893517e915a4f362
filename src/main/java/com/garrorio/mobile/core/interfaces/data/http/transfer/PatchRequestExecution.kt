package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/**
 * Executes a PATCH request and returns the raw HTTP response.
 *
 * @param executor Request executor with client factory and observer support.
 * @param isAuthorized Whether to use an authorized client.
 * @param urlString Request URL.
 * @param payload Optional payload to serialize.
 * @param headers Request headers to attach.
 */
suspend fun executePatch(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
): HttpResponse {
    val client = executor.getClient(isAuthorized)
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Patch
        url(urlString)
        // A null payload leaves the request without a body; otherwise the payload goes to setBody
        // as it is.
        payload?.let { setBody(it) }
        // header() appends a value rather than replacing one, so each map entry adds exactly one
        // header line.
        headers.forEach { (key, value) -> header(key, value) }
        method = HttpMethod.Patch
    }
    val statement = HttpStatement(builder, client)
    return statement.execute()
}
