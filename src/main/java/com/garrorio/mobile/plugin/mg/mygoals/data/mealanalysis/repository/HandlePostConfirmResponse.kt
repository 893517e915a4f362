/*
 * Turns a confirm response into an Outcome through toOutcome, wrapped in SafeOutcome.safeOutcome,
 * then passes the response and that outcome to the executor's responseListener before returning
 * it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

suspend fun handlePostConfirmResponse(
    mapHttpError: Function1<*, *>?,
    executeRequest: RequestExecutor,
    response: HttpResponse
): Outcome<*> {
    val companion = Outcome.Companion
    val outcome = SafeOutcome.safeOutcome {
        toOutcome(response, mapHttpError)
    }
    // Report the response together with its outcome to the executor's listener
    notifyCompleted(executeRequest.responseListener, response, outcome)
    // The caller gets the same outcome object that the listener received.
    return outcome
}
