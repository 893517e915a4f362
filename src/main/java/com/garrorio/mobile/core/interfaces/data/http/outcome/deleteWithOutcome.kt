/*
 * Sends a DELETE request and turns its HTTP response into an Outcome by chaining
 * sendDeleteRequest, wrapped by Outcome.fromSuspendable, into mapResponseOutcome.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable

suspend fun <E : Any> RequestExecutor.deleteWithOutcome(
    isAuthorized: Boolean,
    mapHttpError: ((String) -> E)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
): Outcome<Any?, E> {
    // The response from the sent request goes to mapResponseOutcome through flatMap, which carries
    // mapHttpError on to the body parsing.
    return Outcome.fromSuspendable { sendDeleteRequest(isAuthorized, urlString, payload, headers) }
        .flatMap { response ->
            mapResponseOutcome(response, mapHttpError)
        }
}
