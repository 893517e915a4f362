/*
 * Builds the get-programs request through the request executor, then chains the response it yields
 * into the get-programs response handler. The handler's Outcome becomes the result, so error
 * mapping and listener notification happen only after a response arrives.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

private suspend fun GetProgramsOutcomeLambda(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: Function1<*, *>?,
    urlString: String,
    headers: Map<String, String>
): Outcome {
    val outcome = OutcomeFactory
        .fromSuspendable {
            BuildGetProgramsRequest(executeRequest, isAuthorized, urlString, headers)
        }
    return OutcomeTransforms.flatMap({ response: HttpResponse ->
        GetProgramsResponseHandler(
            response = response,
            mapHttpError = mapHttpError,
            executeRequest = executeRequest
        )
    }, outcome)
}
