/*
 * Sends a PATCH request for a planned recipe through the given executor. The resulting
 * HttpResponse is chained into patchResponseOutcome to produce an Outcome<Unit>.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import io.ktor.http.HttpMethod

/**
 * mapHttpError may be null. In that case, error statuses become ExceptionFailure instead of mapped
 * failures.
 */
internal suspend fun updatePlannedRecipeOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: Function1<*, Any?>?,
    urlString: String,
    payload: Any,
    headers: Map<String, String>,
) = Outcome.fromSuspendable {
    // flatMap hands this request's HttpResponse to patchResponseOutcome. That function needs
    // executeRequest again to reach its response observer.
    executeRequestBlock(
        execute = executeRequest,
        isAuthorized = isAuthorized,
        method = HttpMethod.Patch,
        urlString = urlString,
        bodyPayload = payload,
        headers = headers,
    )
}.flatMap { patchResponse ->
    patchResponseOutcome(patchResponse, mapHttpError, executeRequest)
}
