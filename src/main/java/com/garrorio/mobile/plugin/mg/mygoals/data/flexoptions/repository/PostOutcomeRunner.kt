/*
 * Sends one request and turns it into an Outcome<Unit> in two stages. First,
 * executeSuggestionsRequest runs inside OutcomeFactory.fromSuspendable, which yields an outcome
 * holding the HttpResponse. OutcomeTransforms.flatMap then passes that response to
 * HttpResponseOutcome, which receives this runner's error mapper and executor unchanged.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

class PostOutcomeRunner(
    private val executeRequest: RequestExecutor,
    private val isAuthorized: Boolean,
    private val mapHttpError: ((Any) -> Any)?,
    private val urlString: String,
    private val payload: Any?,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): Outcome<Unit> {
        val responseOutcome = OutcomeFactory.fromSuspendable {
            executeSuggestionsRequest(executeRequest, isAuthorized, urlString, payload, headers)
        }
        // Turns a successfully received response into the final outcome.
        return OutcomeTransforms.flatMap(
            { response: HttpResponse -> HttpResponseOutcome(mapHttpError, executeRequest).invoke(response) },
            responseOutcome,
        )
    }
}
