/*
 * Runs the delete-meal-analysis call as a chain. DeleteMealAnalysisRequest sends the HTTP request,
 * OutcomeFactory.fromSuspendable wraps it in an Outcome, and OutcomeTransforms.flatMap passes the
 * response to DeleteMealAnalysisHandleResponse for body reading and observability. Each invoke
 * builds new request and handler objects from the constructor values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

/**
 * Wraps the suspending request into an Outcome and applies response handling.
 */
internal data class DeleteMealAnalysisOutcome(
    private val requestExecutor: RequestExecutor,
    private val isAuthorized: Boolean,
    private val mapHttpError: ((Any?) -> Any?)?,
    private val urlString: String,
    private val payload: Unit?,
    private val headers: Map<String, String>,
) : suspend () -> Outcome {
    override suspend fun invoke(): Outcome {
        // isAuthorized, urlString, payload and headers go only to the request, while
        // requestExecutor also reaches the response handler.
        val request = DeleteMealAnalysisRequest(
            requestExecutor = requestExecutor,
            isAuthorized = isAuthorized,
            urlString = urlString,
            payload = payload,
            headers = headers,
        )
        val outcome = OutcomeFactory.fromSuspendable(request)
        // mapHttpError goes only here, because it is used only when the response has a non-success
        // status.
        val handleResponse = DeleteMealAnalysisHandleResponse(
            mapHttpError = mapHttpError,
            requestExecutor = requestExecutor,
        )
        return OutcomeTransforms.flatMap(handleResponse, outcome)
    }
}
