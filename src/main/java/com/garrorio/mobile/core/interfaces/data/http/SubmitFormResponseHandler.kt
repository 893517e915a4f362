/*
 * Turns a finished HTTP response into an Outcome and reports it. A success status produces the
 * status itself, and any other status produces whatever mapHttpError returns, both computed inside
 * SafeOutcome.of. The observer of the executor is then notified with the response and that
 * outcome.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Handler for form submission responses.
 */
private class SubmitFormResponseHandler(
    private val mapHttpError: (HttpResponse) -> Any?,
    private val executeRequest: RequestExecutor
) {
    suspend operator fun invoke(response: HttpResponse): Outcome<*> {
        val outcome = SafeOutcome.of {
            // Ktor's isSuccess covers 200..299, so a 304 or 404 response both go to mapHttpError.
            if (response.status.isSuccess()) {
                response.status
            } else {
                mapHttpError(response)
            }
        }
        // Reports the finished request together with its outcome
        notifyCompleted(executeRequest.observer, response, outcome)
        // The caller receives the same outcome object that was passed to the observer.
        return outcome
    }
}
