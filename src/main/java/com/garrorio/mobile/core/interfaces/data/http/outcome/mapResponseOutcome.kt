/*
 * Parses a received response into an Outcome, then reports the response and that outcome to the
 * executor's responseListener before returning it.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

suspend fun <E : Any> RequestExecutor.mapResponseOutcome(
    response: HttpResponse,
    mapHttpError: ((String) -> E)?
): Outcome<Any?, E> {
    val outcome = Outcome.safeOutcome { response.parseResponseBody(mapHttpError) }
    // This runs after parsing, so the listener sees the finished outcome.
    notifyCompleted(this.responseListener, response, outcome)
    return outcome
}
