/*
 * Builds and sends a POST request to the given URL with an optional body and extra headers. It
 * returns the raw HttpResponse without checking its status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import a_plugin.RequestExecutor

@OptIn(InternalAPI::class)
suspend fun postItemToFlexOptionsRequest(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): HttpResponse {
    // The client comes from getClient with the authorization flag, so isAuthorized selects which
    // client sends the request.
    val client = executeRequest.getClient(isAuthorized)
    return client.post(urlString) {
        if (payload != null) {
            // Ready-made content is sent untyped; any other payload's serializer is found from its value
            if (payload is OutgoingContent) {
                body = payload
                bodyType = null
            } else {
                body = payload
                bodyType = typeInfo<Any>()
            }
        }
        // Every header entry is added as given, and a null payload leaves the request without a
        // body.
        for ((key, value) in headers) {
            header(key, value)
        }
    }
}
