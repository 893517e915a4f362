/*
 * Turns an HTTP response into an Outcome<ProgramDto> through mapHttpResponse and reports that
 * result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.HttpClientHolder
import a_plugin.ResponseWriter
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome.safeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto
import io.ktor.client.statement.HttpResponse

internal suspend fun ProgramsRepositoryImpl.handleProgramResponse(
    executeRequest: HttpClientHolder,
    response: HttpResponse,
    mapHttpError: ((String) -> Any)?
): Outcome<ProgramDto> {
    // The mapping runs inside safeOutcome, and the resulting Outcome goes with the response to
    // ResponseWriter.notifyCompleted on executeRequest.listener before it is returned.
    return safeOutcome {
        mapHttpResponse(response, mapHttpError)
    }.also { ResponseWriter.notifyCompleted(executeRequest.listener, response, it) }
}
