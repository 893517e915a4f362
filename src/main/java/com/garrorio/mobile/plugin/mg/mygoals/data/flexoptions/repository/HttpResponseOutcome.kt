/*
 * Builds the outcome for a received response through HttpBodyOutcome inside safeOutcome. It then
 * reports that outcome and the response to the executor's listener, and returns the same outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

class HttpResponseOutcome(
    private val mapHttpError: ((Any) -> Any)?,
    private val executeRequest: RequestExecutor,
) {
    suspend operator fun invoke(response: HttpResponse): Outcome<Unit> {
        val outcome = safeOutcome { HttpBodyOutcome(response, mapHttpError).invoke() }
        // Called whatever the outcome is, so the listener also sees failures.
        notifyCompleted(executeRequest.listener, response, outcome)
        return outcome
    }
}
