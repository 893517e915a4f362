/*
 * Sends a program-update POST and folds its result into an Outcome of Unit. The request from
 * postProgramUpdateRequest is wrapped by OutcomeTransforms.fromSuspendable.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto

suspend fun updateProgramPostOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: MapHttpError?,
    urlString: String,
    payload: ProgramUpdatesDto?,
    headers: Map<String, String>,
): Outcome<Unit> {
    // The raw response is not checked here.
    val postResult = OutcomeTransforms.fromSuspendable {
        postProgramUpdateRequest(
            executeRequest = executeRequest,
            isAuthorized = isAuthorized,
            urlString = urlString,
            payload = payload,
            headers = headers,
        )
    }

    // flatMap passes the response to the handler from updateProgramResponseHandler, which reports
    // it to the response observer and interprets its status.
    return OutcomeFactory.flatMap({ response ->
        updateProgramResponseHandler(executeRequest, mapHttpError)(response)
    }, postResult)
}
