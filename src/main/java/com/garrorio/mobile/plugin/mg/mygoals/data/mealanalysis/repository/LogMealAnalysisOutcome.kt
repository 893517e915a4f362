/*
 * Sends a meal-analysis log request and chains its response handling.
 * OutcomeFactory.fromSuspendable wraps the suspending request, and OutcomeTransforms.flatMap hands
 * the response to logMealAnalysisResponse along with mapHttpError.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

suspend fun logMealAnalysisOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: Function1<*, *>?,
    urlString: String,
    payload: Any?,
    headers: Map<Any?, Any?>
): Outcome<*> {
    val companion = Outcome.Companion
    val requestOutcome = OutcomeFactory.fromSuspendable {
        executeLogMealAnalysisRequest(executeRequest, isAuthorized, urlString, payload, headers)
    }

    // The mapper's lambda parameter is the HttpResponse from requestOutcome, and the Outcome the
    // mapper builds is what this function returns.
    return OutcomeTransforms.flatMap(mapper = { response ->
            logMealAnalysisResponse(mapHttpError, executeRequest, response)

        }, from = requestOutcome)
}
