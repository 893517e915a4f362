/*
 * Builds a suspending function that turns an HttpResponse into an Outcome of Unit through
 * updateProgramResponseOutcome, run inside SafeOutcome.catching.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import common_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

suspend fun updateProgramResponseHandler(
    executeRequest: RequestExecutor,
    mapHttpError: MapHttpError?
): suspend (HttpResponse) -> Outcome<Unit> = { response ->
    val outcome = SafeOutcome.catching {
        updateProgramResponseOutcome(response, mapHttpError)
    }
    // Reports the response together with its outcome before handing the outcome back
    executeRequest.responseObserver.notifyCompleted(response, outcome)
    outcome
}
