/*
 * Maps a finished response to an Outcome by running mapHttpErrorResponse inside safeOutcome, then
 * reports the response and that Outcome to the executor's observer before returning it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.ResponseWriter
import io.ktor.client.statement.HttpResponse

internal suspend fun handleDeleteResponse(
    requestExecutor: RequestExecutor,
    response: HttpResponse,
    mapHttpError: ((String) -> Any)?,
): Outcome<Any> {
    val outcome = com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome.safeOutcome(
        operation = { mapHttpErrorResponse(response, mapHttpError) },
    )
    return outcome.apply {
        ResponseWriter.notifyCompleted(requestExecutor.observer, response, this)
    }
}
