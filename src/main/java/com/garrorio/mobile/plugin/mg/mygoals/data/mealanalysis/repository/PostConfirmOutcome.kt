/*
 * Posts a ConfirmDto and turns the reply into an Outcome. postConfirmRequest runs inside
 * OutcomeFactory.fromSuspendable, and OutcomeTransforms.flatMap passes its HttpResponse to
 * handlePostConfirmResponse, which checks the status, reads the body and notifies the executor's
 * listener.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto

suspend fun postConfirmOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: Function1<*, *>?,
    urlString: String,
    payload: ConfirmDto?,
    headers: Map<String, String>
): Outcome<*> = with(Outcome.Companion) {
    val requestOutcome = OutcomeFactory.fromSuspendable {
        postConfirmRequest(executeRequest, isAuthorized, urlString, payload, headers)
    }
    // Because this flatMap call is the last expression in the with block, its result is the
    // function's return value.
    OutcomeTransforms.flatMap(mapper = {
        handlePostConfirmResponse(mapHttpError, executeRequest, it)
    }, from = requestOutcome)
}
