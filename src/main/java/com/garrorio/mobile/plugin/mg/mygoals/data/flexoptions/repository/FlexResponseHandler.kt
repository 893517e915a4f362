/*
 * Decodes the response inside SafeOutcome.safeOutcome, then passes the executor's client, the
 * response and the result to notifyCompleted.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import common_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse
import kotlin.jvm.functions.Function1

internal suspend inline fun handleFlexResponse(
    executor: RequestExecutor,
    response: HttpResponse,
    mapHttpError: Function1<*, *>?,
): Outcome<*> {
    val result = SafeOutcome.safeOutcome { decodeFlexResponse(response, mapHttpError) }
    // This runs after decoding, so the hook gets the same result that is returned.
    notifyCompleted(executor.client, response, result)
    return result
}
