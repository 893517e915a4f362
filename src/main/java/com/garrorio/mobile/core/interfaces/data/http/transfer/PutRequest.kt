/*
 * Builds and sends one PUT request with the client that getClient returns for isAuthorized, adding
 * the payload as the body and each header entry.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor

import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

internal suspend inline fun <reified T> RequestExecutor.executePutRequest(
    isAuthorized: Boolean,
    urlString: String,
    payload: T,
    headers: Map<String, String>,
): HttpResponse {
    val httpClient = getClient(isAuthorized)
    return httpClient.put(urlString) {
        // A null payload leaves the request without a body
        if (payload != null) {
            setBody<T>(payload)
        }
        // Headers are added after the body, one per map entry.
        headers.forEach {
            header(it.key, it.value)
        }
    }
}
