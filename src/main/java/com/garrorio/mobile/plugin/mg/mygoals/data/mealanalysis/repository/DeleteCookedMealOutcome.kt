/*
 * Runs a DELETE request and turns what comes back into an Outcome in two stages:
 * executeDeleteRequest sends the call, then handleDeleteResponse maps the response and reports it
 * to the executor's observer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

internal suspend fun deleteCookedMealOutcome(
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((String) -> Any)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): Outcome<Any> {
    // The request is sent inside this suspendable block, so its response reaches the next step
    // only by way of this Outcome.
    val outcome = OutcomeFactory
        .fromSuspendable<HttpResponse> {
            executeDeleteRequest(
                requestExecutor = requestExecutor,
                isAuthorized = isAuthorized,
                urlString = urlString,
                payload = payload,
                headers = headers,
            )
        }
    // flatMap hands the response to the handler, and the handler's own Outcome, success or
    // failure, becomes the result.
    return OutcomeTransforms.flatMap(
        { response: HttpResponse -> handleDeleteResponse(requestExecutor, response, mapHttpError) },
        outcome,
    )
}
