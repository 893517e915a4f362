/*
 * Sends a POST through the client picked by the authorization flag, attaching an optional body and
 * every given header, and returns the unprocessed response.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.OutgoingContent

/**
 * Executes a POST request and returns the raw HTTP response.
 */
suspend inline fun <reified T> executePost(executor: RequestExecutor, isAuthorized: Boolean, url: String, body: T?, headers: Map<String, String>): HttpResponse {
    val client = executor.getClient(isAuthorized)
    return client.post(url) {
        if (body != null) {
            // Prebuilt OutgoingContent is set as is; any other non-null value is set with T's
            // reified type so the client can serialize it.
            when (body) {
                is OutgoingContent -> setBody<OutgoingContent>(body)
                else -> setBody<T>(body)
            }
        }
        headers.forEach { header(it.key, it.value) }
    }
}
