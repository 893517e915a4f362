/*
 * Sends a PATCH request through the client chosen by isAuthorized, turns the response into an
 * Outcome, and passes both to the response observer before returning that outcome. Sending runs in
 * Outcome.fromSuspendable and mapping in flatMap, so mapping and notification work on the response
 * that flatMap supplies.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.HttpError
import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess

// Sends the PATCH request, maps the response to an outcome and reports it before returning it.
suspend inline fun <reified T, reified S, E> RequestExecutor.patchOutcome(
    isAuthorized: Boolean,
    noinline mapHttpError: ((HttpError) -> E)?,
    url: String,
    body: T?,
    headers: Map<String, String>
): Outcome<S, E> {
    val requestOutcome = Outcome.fromSuspendable {
        this
            .client(isAuthorized)
            .patch(urlString = url) {
                // The body is set only when it is non-null, and reified T keeps its type for
                // serialization.
                body?.let { setBody<T>(body) }
                headers.forEach { (key, value) -> header(key, value) }
            }
    }
    return requestOutcome.flatMap { response ->
        val outcome = Outcome.safeOutcome<S, E> {
            // Ktor counts 2xx statuses as success, and then the body is decoded as S.
            if (response.status.isSuccess()) {
                Outcome.Success(response.body<S>())
            } else if (mapHttpError == null) {
                // With no mapper, a status of 404, for example, gives the message "Http request
                // failed with status 404".
                Outcome.Failure.Error(
                    Exception("Http error: ${response.status}"),
                    "Http request failed with status ${response.status.value}"
                )
            } else {
                // The mapper gets the status code and the body read as raw text.
                Outcome.Failure.Mapped(mapHttpError(HttpError(response.status.value, response.body<String>())))
            }
        }
        // The observer is notified after the outcome is built, so it sees the response together
        // with its result.
        this.responseObserver.notifyCompleted(response, outcome)
        outcome
    }
}
