/*
 * Turns a DELETE response into an Outcome and reports that outcome, together with the response, to
 * the executor's response listener before returning it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome

import io.ktor.client.statement.HttpResponse

object DeleteResponseHandler {

    suspend operator fun invoke(
        response: HttpResponse,
        mapHttpError: Function1<*, *>?,
        executeRequest: RequestExecutor
    ): Outcome<Unit> {
        val outcome = Outcome.safeOutcome {
            DeleteResponseOutcome(response, mapHttpError)
        }
        // The listener is notified only after safeOutcome has finished building the outcome, so it
        // sees the same value the caller gets, failures included.
        executeRequest.responseListener.notifyCompleted(response, outcome)
        return outcome
    }
}
