/*
 * Processes the delete-meal-analysis HTTP response: it hands the response to
 * DeleteMealAnalysisReadBody, runs that read through SafeOutcome.safeOutcome, reports the response
 * and the resulting outcome to the executor's observability, then returns that same outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import pluginsupport.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome

import io.ktor.client.statement.HttpResponse

/**
 * Wraps the read-body step in safeOutcome and notifies observability on
 * completion.
 */
internal data class DeleteMealAnalysisHandleResponse(
    private val mapHttpError: ((Any?) -> Any?)?,
    private val requestExecutor: RequestExecutor,
) : suspend (HttpResponse) -> Outcome {
    override suspend fun invoke(response: HttpResponse): Outcome {
        val readBody = DeleteMealAnalysisReadBody(response, mapHttpError)
        val outcome = SafeOutcome.safeOutcome(wrappedSuspendable = readBody)
        // This runs after the body read, so observability sees exactly the outcome the caller
        // receives.
        requestExecutor.observability.notifyCompleted(response = response, outcome = outcome)
        return outcome
    }
}
