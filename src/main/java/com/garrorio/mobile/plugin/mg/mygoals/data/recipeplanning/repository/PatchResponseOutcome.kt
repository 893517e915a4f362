/*
 * Builds the Outcome for a PATCH response by running httpOutcomeBody inside safeOutcome. It then
 * passes the response and that same outcome to the executor's response observer before returning
 * it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

internal suspend fun patchResponseOutcome(
    response: HttpResponse,
    mapHttpError: Function1<*, Any?>?,
    executeRequest: RequestExecutor,
): Outcome<Unit> {
    val outcome = Outcome.safeOutcome { httpOutcomeBody(response, mapHttpError) }
    // The observer is called only after the outcome exists, so it sees failures as well as
    // successes.
    notifyCompleted(executeRequest.responseObserver, response, outcome)
    return outcome
}
