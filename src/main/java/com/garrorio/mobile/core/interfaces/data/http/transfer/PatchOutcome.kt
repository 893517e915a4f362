package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

/**
 * Executes a PATCH request and returns the mapped outcome.
 *
 * @param executor Request executor with client factory and observer support.
 * @param isAuthorized Whether to use an authorized client.
 * @param mapHttpError Optional error mapper for non-success responses.
 * @param urlString Request URL.
 * @param payload Optional payload to serialize.
 * @param headers Request headers to attach.
 */
suspend fun patchOutcome(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((String) -> Any?)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
): Outcome<Any?> {
    // Sending the request is kept apart from reading the response.
    val outcome = OutcomeFactory.fromSuspendable {
        executePatch(executor, isAuthorized, urlString, payload, headers)
    }
    // Mapping, and the observer notification inside it, runs through flatMap, so it happens only
    // when the outcome holds a response.
    return OutcomeTransforms.flatMap({ response ->
        mapPatchResponse(executor, response, mapHttpError)
    }, outcome)
}
