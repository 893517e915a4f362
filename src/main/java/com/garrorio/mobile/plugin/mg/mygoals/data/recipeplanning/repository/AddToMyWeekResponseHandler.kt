package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import base_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

/**
 * Converts the add-to-my-week response into an [Outcome] via
 * [addToMyWeekBodyReader] and reports it to the executor's observer.
 */
internal suspend fun addToMyWeekResponseHandler(
    response: HttpResponse,
    mapHttpError: ((String) -> Any?)?,
    executor: RequestExecutor
): Outcome<*> {
    val result = SafeOutcome.safeOutcome {
        addToMyWeekBodyReader(response, mapHttpError)
    }
    // The observer gets the same outcome the caller gets, success or failure, once it is built.
    executor.observer.notifyCompleted(response, result)
    return result
}
