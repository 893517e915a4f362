package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

/**
 * Maps a PATCH response into an Outcome and notifies observers.
 *
 * @param executor Request executor with observer support.
 * @param response HTTP response to map.
 * @param mapHttpError Optional error mapper passed to response handler.
 */
suspend fun mapPatchResponse(
    executor: RequestExecutor,
    response: HttpResponse,
    mapHttpError: ((String) -> Any?)?
): Outcome<Any?> {
    // Observers are notified with whatever result comes back here, failures included, and only
    // after mapping has finished.
    return SafeOutcome.safeOutcome {
        handlePatchResponse(response, mapHttpError)
    }.also { result ->
        executor.observer.notifyCompleted(response, result)
    }
}
