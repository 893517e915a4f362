/*
 * Turns a received get-programs response into an Outcome by running the error-mapping step inside
 * safeOutcome. It then hands that same Outcome and the raw response to the executor's response
 * listener and returns the Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import common_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome.safeOutcome
import io.ktor.client.statement.HttpResponse

suspend fun GetProgramsResponseHandler(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?,
    executeRequest: RequestExecutor
): Outcome = safeOutcome { MapGetProgramsHttpError(response, mapHttpError) }
    .apply { notifyCompleted(executeRequest.responseListener, response, this) }
