/*
 * Sends the upload-URL request and hands its response to getUploadUrlHttpResponseHandler. The
 * request call is wrapped by OutcomeFactory.fromSuspendable, then OutcomeTransforms.flatMap passes
 * the resulting HttpResponse on to the handler.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import shared_plugin.HttpClientHolder
import a_plugin.Outcome
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

internal suspend fun getUploadUrlOutcomeBlock(
    executeRequest: HttpClientHolder,
    isAuthorized: Boolean,
    mapHttpError: Function1<*, *>?,
    urlString: String,
    headers: Map<String, String>
): Outcome<*> {
    val responseOutcome = OutcomeFactory.fromSuspendable {
        getUploadUrlRequest(executeRequest, isAuthorized, urlString, headers)
    }
    // mapHttpError and executeRequest are passed through as given, so the handler maps errors with
    // the caller's mapper and reports to the holder that sent the request.
    return OutcomeTransforms.flatMap({ response: HttpResponse ->
        getUploadUrlHttpResponseHandler(
            response,
            mapHttpError,
            executeRequest
        )
    }, responseOutcome)
}
