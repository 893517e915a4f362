/*
 * Runs executeIdentify inside OutcomeFactory.fromSuspendable, so sending the request yields an
 * Outcome. flatMap then hands a received response to the executor's notifyResponse, together with
 * the optional error mapper.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

import io.ktor.client.statement.HttpResponse

internal suspend fun postIdentifyOutcome(
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((String) -> Any)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
): Outcome<Any> {
    val outcome = OutcomeFactory.fromSuspendable {
        executeIdentify(requestExecutor, isAuthorized, urlString, payload, headers)
    }
    return OutcomeTransforms.flatMap({ response: HttpResponse ->
        requestExecutor.notifyResponse(response, mapHttpError)
    }, outcome)
}
