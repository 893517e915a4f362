package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.DefaultDispatcher
import a_plugin.HttpClientHolder
import a_plugin.toApiResult
import com.garrorio.mobile.core.interfaces.data.transfer.flatMap
import com.garrorio.mobile.core.interfaces.data.transfer.fromSuspendable

/**
 * Executes a DELETE request and maps the [HttpResponse] to an [Outcome].
 *
 * @param isAuthorized Selects the client the request is sent with.
 * @param urlString The URL to send the DELETE request to.
 * @param payload Optional request body as [ByteArray].
 * @param headers Request headers.
 * @return An [Outcome] containing either the response payload or an error.
 */
internal suspend fun HttpClientHolder.deleteWithResponseData(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
): Outcome {
    // The lambda is built and invoked once at the return, so nothing runs after this call ends.
    val handler: suspend () -> Outcome = {
        DefaultDispatcher.fromSuspendable {
            // The labelled this is the receiving holder. The response is mapped to RawHttpResponse
            // before it becomes an Outcome.
            executeDelete(this@deleteWithResponseData, isAuthorized, urlString, payload, headers)
        }.flatMap { it.toRawHttpResponse() }.toApiResult()
    }
    return handler()
}
