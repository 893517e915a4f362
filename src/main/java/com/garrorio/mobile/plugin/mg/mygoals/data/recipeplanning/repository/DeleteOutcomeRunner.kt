/*
 * Sends a DELETE through the shared RequestExecutor and turns the HTTP response into an
 * Outcome<Unit>. The request call is wrapped in Outcome.fromSuspendable, and the response it
 * yields is passed on through flatMap to DeleteResponseHandler, which builds the final outcome and
 * reports it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable

object DeleteOutcomeRunner {

    suspend operator fun invoke(
        executeRequest: RequestExecutor,
        isAuthorized: Boolean,
        mapHttpError: Function1<*, *>?,
        urlString: String,
        payload: Any?,
        headers: Map<String, String>
    ): Outcome<Unit> {
        return Outcome.fromSuspendable {
            // isAuthorized chooses the authorized or unauthorized request path inside the
            // executor; payload and headers are forwarded unchanged.
            executeRequest.deleteRequest(
                isAuthorized = isAuthorized,
                urlString = urlString,
                payload = payload,
                headers = headers
            )
        }.flatMap { response ->
            DeleteResponseHandler(response, mapHttpError, executeRequest)
        }
    }
}
