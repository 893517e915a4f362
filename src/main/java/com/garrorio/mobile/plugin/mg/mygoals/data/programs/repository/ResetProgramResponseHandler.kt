/*
 * Interprets a reset-program response by running the status check inside safeOutcome. It passes
 * the response and the resulting Outcome to the executor's response listener, then returns that
 * same Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import common_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome.safeOutcome
import io.ktor.client.statement.HttpResponse

private suspend fun ResetProgramResponseHandler(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?,
    executeRequest: RequestExecutor
): Outcome {
    return safeOutcome { ResetProgramStatusLambda(response, mapHttpError) }
    .apply { notifyCompleted(executeRequest.responseListener, response, this) }
}
