/*
 * Turns an HTTP response from the post-item call into an Outcome by running the response parser
 * inside OutcomeSafety.safeOutcome, then reports the response and that outcome to the executor's
 * response observer before returning it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import plugin.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeSafety

import io.ktor.client.statement.HttpResponse

internal class FlexOptionsPostItemHandler(
    private val mapHttpError: ((Any?) -> Any?)?,
    private val executeRequest: RequestExecutor
) {
    suspend operator fun invoke(response: HttpResponse): Outcome<Unit> {
        val outcome = OutcomeSafety.safeOutcome {
            FlexOptionsPostItemResponseSuspend(response, mapHttpError).invoke()
        }
        notifyCompleted(executeRequest.responseObserver, response, outcome)
        return outcome
    }
}
