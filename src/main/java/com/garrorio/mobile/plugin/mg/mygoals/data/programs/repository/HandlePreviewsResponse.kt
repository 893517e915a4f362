/*
 * Parses a program-preview response with parseProgramPreviews inside SafeOutcome.safeOutcome,
 * reports the response and its result to the executor's observer, and then returns that same
 * result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

internal suspend fun RequestExecutor.handlePreviewsResponse(
    response: HttpResponse,
    mapHttpError: ((Any) -> Any)?
): Outcome {
    val result = SafeOutcome.safeOutcome {
        parseProgramPreviews(response, mapHttpError)
    }
    // This runs after parsing, so the observer gets the finished outcome.
    observer.notifyCompleted(response, result)
    return result
}
