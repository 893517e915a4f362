/*
 * Maps a flex-options HTTP response into an Outcome inside SafeOutcome.safeOutcome, then passes
 * the response and that outcome to the executor's response observer before returning it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto
import io.ktor.client.statement.HttpResponse

internal suspend fun flexOptionsHandleResponse(
    executeRequest: RequestExecutor,
    mapHttpError: ((String) -> Any)?,
    response: HttpResponse,
): Outcome<FlexOptionsResponseDto> {
    val outcome =
        SafeOutcome.safeOutcome {
            flexOptionsMapResponse(
                response,
                mapHttpError,
            )
        }
    // The observer is notified after mapping, so it sees the final outcome.
    executeRequest.responseObserver.notifyCompleted(response, outcome)
    return outcome
}
