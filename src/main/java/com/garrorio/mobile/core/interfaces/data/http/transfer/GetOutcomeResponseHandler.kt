/*
 * Maps a received HTTP response to an outcome, then reports the response and that outcome to the
 * executor's observer before returning it.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome

import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

internal class GetOutcomeResponseHandler(
    private val mapHttpError: (HttpResponse) -> Fail,
    private val executeRequest: RequestExecutor
) {
    suspend operator fun invoke(response: HttpResponse): Outcome<Fail, ByteReadChannel> {
        val outcome = safeOutcome {
            response.mapResponse(mapHttpError)
        }

        // Notification comes after mapping, so the observer sees exactly the outcome the caller
        // receives, failures included.
        executeRequest.observer.notifyCompleted(response, outcome)

        return outcome
    }
}
