/*
 * Runs the confirm call end to end: the request is sent inside fromSuspendable, and its
 * HttpResponse is passed through flatMap to the mapper that also notifies the observer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable

internal suspend fun confirmOutcome(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((Nothing) -> Any?)?,
    urlString: String,
    headers: Map<String, String>,
): Outcome {
    val requestOutcome = fromSuspendable { sendConfirmRequest(executor, isAuthorized, urlString, headers) }
    // The mapper lambda comes first and the request outcome second.
    return flatMap({ response: HttpResponse ->
        notifyConfirmResponse(executor, response, mapHttpError)
    }, requestOutcome)
}
