/*
 * Decodes an HTTP response into an Outcome of IdentifyDto, then reports both the response and that
 * outcome to the executor's httpClient.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.IdentifyDto
import io.ktor.client.statement.HttpResponse

internal suspend fun RequestExecutor.notifyResponse(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?,
): Outcome = SafeOutcome.safeOutcome {
        // notifyCompleted runs only after decoding ends, so it receives the finished outcome.
        responseToOutcome<IdentifyDto>(
            response,
            mapHttpError,
        )
    }.also { outcome -> httpClient.notifyCompleted(response, outcome) }
