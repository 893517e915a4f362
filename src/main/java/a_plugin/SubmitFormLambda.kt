/*
 * Sends an HTML form request through a client picked by the provider. The form parameters become
 * Ktor Parameters, and every extra header is added to the request.
 */
package a_plugin

import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters

class SubmitFormLambda(
    private val clientProvider: RequestExecutor,
    private val useDefaultClient: Boolean,
    private val url: String,
    private val encodeInQuery: Boolean,
    private val formParams: Map<String, String>,
    private val extraHeaders: Map<String, String>
) {
    suspend operator fun invoke(): HttpResponse? {
        val client = clientProvider.getClient(useDefaultClient)
        val formData = Parameters.build {
            // Map keys are unique, so each form field name is appended exactly once.
            formParams.forEach { append(it.key, it.value) }
        }
        // If encodeInQuery is true, Ktor sends the fields as URL query parameters in a GET
        // request; otherwise it sends them as a URL-encoded POST body.
        return client.submitForm(url, formData, encodeInQuery) {
            extraHeaders.forEach { header(it.key, it.value) }
        }
    }
}
