package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.RequestExecutor
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters

/**
 * Submits [formParameters] as a form using the client for [isAuthorized].
 *
 * The [encodeInQuery] flag determines whether form data is encoded as query parameters.
 */
suspend inline fun RequestExecutor.submitFormRequest(
    isAuthorized: Boolean,
    urlString: String,
    encodeInQuery: Boolean,
    formParameters: Map<String, String>,
    headers: Map<String, String>
): HttpResponse = getClient(isAuthorized).submitForm(
    url = urlString,
    formParameters = Parameters.build {
        // Each map entry becomes one form field, so a field name appears at most once.
        formParameters.forEach { entry ->
            append(entry.key, entry.value)
        }
    },
    encodeInQuery = encodeInQuery
) {
    // Caller headers are added in the request builder, on top of the form request.
    headers.forEach { (key, value) -> header(key, value) }
}
