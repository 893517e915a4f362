/*
 * Sends a DELETE request to the given URL, using the client chosen by the authorization flag. It
 * attaches an optional body and every supplied header, and returns the raw HttpResponse without
 * checking its status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI

@OptIn(InternalAPI::class)
suspend fun ResetProgramDeleteLambda(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
) : HttpResponse {
    val client = executeRequest.getClient(isAuthorized)
    return client.request {
        method = HttpMethod.Delete
        url(urlString)
        // Attach the payload only when one is given
        if (payload != null) {
            when (payload) {
                is OutgoingContent -> {
                    this.body = payload
                    bodyType = null
                }

                else -> {
                    // Any other payload is left to the client's content serialization, which is
                    // described by the type info for Any.
                    this.body = payload
                    bodyType = typeInfo<Any>()
                }
            }
        }
        headers.forEach { (key, value) ->
            header(key, value)
        }
        method = HttpMethod.Delete
    }
}
