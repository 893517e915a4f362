/*
 * Builds a deferred form submission: nothing is sent until the returned suspend lambda is invoked,
 * and each invocation submits again with the client that secure selects.
 */
package a_plugin

import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters

fun RequestExecutor.runFormSubmit(
    secure: Boolean,
    url: String,
    encodeBody: Boolean,
    formParams: Map<String, String>,
    headers: Map<String, String>,
): suspend () -> HttpResponse = {
    getClient(secure).submitForm(
        url = url,
        formParameters = Parameters.Companion.build {
            // Each map entry becomes one form field, in the map's iteration order.
            formParams.forEach { (key, value) -> append(key, value) }
        },
        encodeInQuery = encodeBody,
        block = {
            headers.forEach { (key, value) -> this.headers.append(key, value) }
        },
    )
}
