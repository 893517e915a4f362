/*
 * Runs a delete request and turns its result into an Outcome of Unit.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

suspend fun resetProgramDeleteOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: MapHttpError?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): Outcome<Unit> {
    // The suspending delete call is wrapped by OutcomeTransforms.fromSuspendable, so its result
    // arrives as an Outcome rather than a bare response.
    val deleteResult = OutcomeTransforms.fromSuspendable {
        deleteRequest(executeRequest, isAuthorized, urlString, payload, headers)
    }

    // flatMap passes the response to the handler that resetProgramDeleteResponse builds from
    // mapHttpError and executeRequest.
    return OutcomeFactory.flatMap({ response ->
        resetProgramDeleteResponse(mapHttpError, executeRequest)(response)
    }, deleteResult)
}
