/*
 * Turns an HTTP response into an Outcome by running mapHttpErrorResponse with the caller's mapper
 * inside SafeOutcome.safeOutcome. It then reports the response and that outcome to the executor's
 * observer.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.HttpObservabilityKt
import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

/**
 * Handle binary response: wrap in safe outcome and notify observer.
 */
internal suspend fun RequestExecutor.handleBinaryResponse(
    response: HttpResponse,
    mapHttpError: (Any?) -> Any?
): Outcome {
    val outcome: Outcome = SafeOutcome.safeOutcome {
        mapHttpErrorResponse(response, mapHttpError)
    }
    // The observer is notified only after the outcome is built, so it gets the same value this
    // function returns.
    HttpObservabilityKt.notifyCompleted(this.responseObserver, response, outcome)
    return outcome
}
