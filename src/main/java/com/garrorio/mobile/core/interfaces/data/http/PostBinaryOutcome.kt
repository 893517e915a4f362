/*
 * Sends a binary upload with form fields, a MIME type and a filename, and builds the Outcome in
 * two stages. The request runs inside OutcomeFactory.fromSuspendable, and flatMap then passes its
 * response to handleBinaryResponse, which applies mapHttpError and notifies the observer.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

internal suspend fun RequestExecutor.postWithBinaryDataOutcome(
    isAuthorized: Boolean,
    mapHttpError: (Any?) -> Any?,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    urlString: String,
    headers: Map<String, String>,
): Outcome {
    // contentType is passed on under the name mimeType; the other arguments go through unchanged.
    val responseOutcome: Outcome = OutcomeFactory.fromSuspendable {
        this.executeBinaryRequest(
            isAuthorized = isAuthorized,
            payload = payload,
            formFields = formFields,
            mimeType = contentType,
            filename = filename,
            urlString = urlString,
            headers = headers,
        )
    }
    // The transform comes before the outcome in this argument order, and it runs on the
    // HttpResponse held by responseOutcome.
    return OutcomeTransforms.flatMap(
        { response: HttpResponse -> this.handleBinaryResponse(response, mapHttpError) },
        responseOutcome,
    )
}
