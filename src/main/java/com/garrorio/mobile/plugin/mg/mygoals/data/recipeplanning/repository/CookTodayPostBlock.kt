/*
 * Chains the two steps of the cook-today call: CookTodayRequestBlock sends the request with the
 * stored URL, payload, headers and authorization flag, and CookTodayExecuteBlock then maps the
 * response it produced.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import plugincommon.Outcome
import plugincommon.HttpClientHolder

import com.garrorio.mobile.core.interfaces.data.outcome.flatMapOutcome
import com.garrorio.mobile.core.interfaces.data.outcome.outcomeOf

/**
 * Sends the cook-today request, then turns its response into an Outcome<Unit>.
 */
internal class CookTodayPostBlock(
    private val httpClientHolder: HttpClientHolder,
    private val isAuthorized: Boolean,
    private val mapHttpError: ((String) -> Any)?,
    private val urlString: String,
    private val payload: Any?,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): Outcome<Unit> {
        // outcomeOf wraps the sending step's result as an Outcome, which is the form
        // flatMapOutcome below consumes.
        val response = outcomeOf {
            CookTodayRequestBlock(
                httpClientHolder = httpClientHolder,
                isAuthorized = isAuthorized,
                urlString = urlString,
                payload = payload,
                headers = headers,
            )()
        }
        // The execute step needs the HttpResponse from the request step, so it is applied to that
        // outcome through flatMapOutcome and cannot run first.
        return flatMapOutcome({
            CookTodayExecuteBlock(mapHttpError, httpClientHolder)(it)
        }, response)
    }
}
