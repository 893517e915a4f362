/*
 * Sends a byte payload by PATCH in two ways, each ending in response data. The top-level function
 * reuses patchOutcome with no error mapper and converts that Outcome through ResponseDataMapper.
 * The RequestExecutor extension runs this file's private executePatch on DefaultDispatcher through
 * runRequest, then flatMaps the response through fromResponseData and applies map.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor
import a_plugin.ResponseDataMapper
import a_plugin.DefaultDispatcher
import a_plugin.Outcome
import a_plugin.map
import com.garrorio.mobile.core.interfaces.data.transfer.flatMap
import com.garrorio.mobile.core.interfaces.data.transfer.fromResponseData
import com.garrorio.mobile.core.interfaces.data.transfer.runRequest
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

/**
 * Sends the given bytes as a PATCH request and converts the outcome into response data.
 */
suspend fun patchWithResponseData(
    executor: RequestExecutor,
    urlString: String,
    bytes: ByteArray,
    headers: Map<String, String>,
    isAuthorized: Boolean
) = ResponseDataMapper.fromOutcome(
    patchOutcome(executor, isAuthorized, null, urlString, bytes, headers)
)

/**
 * Executes a PATCH request and maps the response data to an Outcome.
 */
suspend fun RequestExecutor.patchWithResponseData(isAuthorized: Boolean, urlString: String, payload: ByteArray?, headers: Map<String, String>): Outcome<Any?> = runRequest(DefaultDispatcher) {
    // Given a ByteArray? argument, this call picks the private executePatch below over the Any?
    // overload in PatchRequestExecution.kt.
    executePatch(this@patchWithResponseData, isAuthorized, urlString, payload, headers)
}.flatMap { response ->
    fromResponseData(response)
}.map()

private suspend fun executePatch(executor: RequestExecutor, isAuthorized: Boolean, url: String, content: ByteArray?, headers: Map<String, String>): HttpResponse {
    val client = executor.clientFor(isAuthorized)
    return client.patch {
        url(url)

        // A null payload leaves the request with no body, because the bytes are set only when
        // present.
        if (content != null) {
            setBody(content)
        }
        headers.forEach { (key, value) -> header(key, value) }
    }
}
