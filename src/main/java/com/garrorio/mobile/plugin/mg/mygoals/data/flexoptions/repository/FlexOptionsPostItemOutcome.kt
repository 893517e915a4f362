/*
 * Runs the post-item call from start to finish. Each invoke builds a new request and handler from
 * the same constructor settings, wraps sending the request with OutcomeSources.fromSuspendable,
 * and passes the resulting response to the handler through OutcomeChains.flatMap.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeChains
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeSources

internal class FlexOptionsPostItemOutcome(
    private val executeRequest: RequestExecutor,
    private val isAuthorized: Boolean,
    private val mapHttpError: ((Any?) -> Any?)?,
    private val urlString: String,
    private val payload: Any?,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Outcome<Unit> {
        val request = FlexOptionsPostItemRequest(executeRequest, isAuthorized, urlString, payload, headers)
        val handler = FlexOptionsPostItemHandler(mapHttpError, executeRequest)
        // Once a response has been obtained, the handler's Outcome becomes the result of this
        // call.
        return OutcomeSources.fromSuspendable { request() }.let { outcome ->
            OutcomeChains.flatMap({ response ->
                handler(response)
            }, outcome)
        }
    }
}
