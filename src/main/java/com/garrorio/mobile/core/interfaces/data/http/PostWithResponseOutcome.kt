/*
 * Runs fetchResponse on DefaultDispatcher, converts the HttpResponse into a RawHttpResponse, and
 * maps that into an Outcome. Unlike the binary upload path, this path uses no error mapper and no
 * observer.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.DefaultDispatcher
import a_plugin.Outcome
import a_plugin.OutcomeMapper
import a_plugin.RawHttpResponse
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.transfer.TransferHelpers
import io.ktor.client.statement.HttpResponse

internal suspend fun RequestExecutor.postWithResponseOutcome(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
): Outcome {
    val rawOutcome: RawHttpResponse = TransferHelpers.fromSuspendable(DefaultDispatcher) {
        this.fetchResponse(isAuthorized, urlString, payload, headers)
    }
    // flatMap lets toRawResponse produce its own RawHttpResponse, so that result replaces the
    // wrapped response instead of being nested inside it.
    val responseData: RawHttpResponse = TransferHelpers.flatMap(rawOutcome) { response: HttpResponse ->
        response.toRawResponse()
    }
    return OutcomeMapper.toOutcome(responseData)
}
