/*
 * Maps a confirm response, then reports the response and the outcome to the executor's observer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import common_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

internal suspend fun notifyConfirmResponse(
    executor: RequestExecutor,
    response: HttpResponse,
    mapHttpError: ((Nothing) -> Any?)?,
): Outcome =
    safeOutcome { mapConfirmResponse(response, mapHttpError) }
        .also { notifyCompleted(executor.observer, response, it) }
