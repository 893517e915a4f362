/*
 * Submits a form as a two-stage outcome pipeline. First, submitFormBlock runs inside
 * OutcomeFactory.fromSuspendable with the executor, auth flag, URL, encoding choice, form fields
 * and headers. Its outcome is then flat-mapped through SubmitFormResponseHandler, which turns the
 * HttpResponse into a result and reports completion. mapHttpError is not used by the request
 * stage; only the handler uses it.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import io.ktor.client.statement.HttpResponse

/**
 * Main request orchestrator for submitting forms.
 */
private class SubmitFormRequest(
    private val executeRequest: RequestExecutor,
    private val isAuthorized: Boolean,
    private val mapHttpError: (HttpResponse) -> Any?,
    private val urlString: String,
    private val encodeInQuery: Boolean,
    private val formParameters: Map<String, String>,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Outcome<*> {
        val outcome = OutcomeFactory.fromSuspendable {
            submitFormBlock(
                executeRequest = executeRequest,
                isAuthorized = isAuthorized,
                urlString = urlString,
                encodeInQuery = encodeInQuery,
                formParameters = formParameters,
                headers = headers
            )
        }
        // A new handler is created on each call with the same executor, so the completion report
        // goes to this executor's observer.
        return OutcomeTransforms.flatMap(SubmitFormResponseHandler(mapHttpError, executeRequest)::invoke, outcome)
    }
}
