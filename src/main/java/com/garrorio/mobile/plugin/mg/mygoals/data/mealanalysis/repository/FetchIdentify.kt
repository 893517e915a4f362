/*
 * Sends the request through sendRequest inside OutcomeFactory.fromSuspendable, then flat-maps the
 * resulting response into notifyResponse, which decodes it and reports completion.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

internal suspend fun RequestExecutor.fetchIdentify(
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
    mapHttpError: Function1<*, *>?,
): Outcome {
    val outcome = OutcomeFactory
        .fromSuspendable { sendRequest(isAuthorized, urlString, headers) }
    // The mapper is passed through unchanged so the decoding step can apply it to error responses.
    return OutcomeTransforms.flatMap(
        { response: HttpResponse -> notifyResponse(response, mapHttpError) },
        outcome,
    )
}
