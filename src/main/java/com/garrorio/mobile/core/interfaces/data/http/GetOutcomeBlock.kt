/*
 * Wraps the request step in an outcome, then chains the response through flatMap into the response
 * mapper, which applies the caller's HTTP error mapping.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

private suspend fun getOutcomeBlock(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: (HttpResponse) -> Any?,
    urlString: String,
    headers: Map<String, String>
): Outcome<Any?> {
    // The request runs inside fromSuspendable so that its result comes back as an outcome that
    // flatMap can chain.
    val outcome = OutcomeFactory.fromSuspendable {
       getOutcomeRequestBlock(executeRequest, isAuthorized, urlString, headers)
    }
    return OutcomeTransforms.flatMap({ response: HttpResponse ->
        getOutcomeResponseMapper(response, mapHttpError, executeRequest)
    }, outcome)
}
