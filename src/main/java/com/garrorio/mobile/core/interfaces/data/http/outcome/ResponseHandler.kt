/*
 * Turns a response into an Outcome of S through responseMapping inside safeOutcome, then passes
 * the response and that Outcome to reportResponse with the executor's observation.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.HttpErrorResponse
import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.reportResponse
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

internal suspend inline fun <reified S> responseHandler(
    response: HttpResponse,
    requestExecutor: RequestExecutor,
    mapHttpError: ((HttpErrorResponse) -> Any?)?
): Outcome<S> {
    // also returns the mapped Outcome, so reporting runs after mapping and cannot replace the
    // result.
    return safeOutcome { responseMapping<S>(response, mapHttpError) }.also {
        reportResponse(
            requestExecutor.observation,
            response,
            it
        )
    }
}
