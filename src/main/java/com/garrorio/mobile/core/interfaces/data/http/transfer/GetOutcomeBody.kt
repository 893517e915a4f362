/*
 * Issues a request through the injected executor and turns the response into either a Fail or a
 * ByteReadChannel, with GetOutcomeResponseHandler doing the mapping and notifying.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable

import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

internal class GetOutcomeBody(
    private val executeRequest: RequestExecutor,
    private val isAuthorized: Boolean,
    private val mapHttpError: (HttpResponse) -> Fail,
    private val urlString: String,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Outcome<Fail, ByteReadChannel> {
        val outcome = fromSuspendable {
            executeRequest.requestOutcome(isAuthorized, urlString, headers)
        }

        // Because this is a flat-map, the handler only runs when the request step produced a
        // response; a failure from that step is returned unchanged.
        return flatMap(
            GetOutcomeResponseHandler(
                mapHttpError,
                executeRequest
            )::invoke,
            outcome
        )
    }
}
