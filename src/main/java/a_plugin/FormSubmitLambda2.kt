/*
 * Submits a form to url on the result of owner.a(secure), building form parameters from fields and
 * passing files to SubmitFormHeadersApplier. The submission runs when the instance is invoked as a
 * suspending function.
 */
package a_plugin

import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters

class FormSubmitLambda2(
    private val owner: RequestExecutor,
    private val secure: Boolean,
    private val url: String,
    private val multipart: Boolean,
    private val fields: Map<String, String>,
    private val files: Map<String, FormFile>
) {
    suspend operator fun invoke() = owner.a(secure).submitForm(
        url,
        Parameters.build {
            // Each field is appended once, in the map's iteration order.
            fields.forEach { (k, v) -> append(k, v) }
        },
        multipart,
        SubmitFormHeadersApplier(files)
    )
}
