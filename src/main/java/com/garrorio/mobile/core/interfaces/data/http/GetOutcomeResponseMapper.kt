/*
 * Maps a response to an outcome by running the error block inside safeOutcome, then reports the
 * response and that outcome to the executor's observer.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

/**
 * Because notification runs in also, the observer sees the same outcome that is returned.
 */
internal suspend fun getOutcomeResponseMapper(
    response: HttpResponse,
    mapHttpError: (HttpResponse) -> Any?,
    executeRequest: RequestExecutor
): Outcome<Any?> = SafeOutcome.safeOutcome {
    getOutcomeErrorBlock(response, mapHttpError)
}.also { result ->
    notifyCompleted(executeRequest.observer, response, result)
}
