package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

/**
 * Builds a deferred outcome that submits a form request, maps HTTP errors and reports the
 * finished response to the executor's observer.
 */
internal inline fun <reified T> RequestExecutor.submitFormOutcome(
    urlString: String,
    formParameters: Map<String, String?>,
    encodeInQuery: Boolean,
    headers: Map<String, String?>,
    isAuthorized: Boolean,
    noinline mapHttpError: (HttpResponse) -> RestError?
): suspend () -> Outcome<T?, RestError> = {
    val outcome = OutcomeFactory.fromSuspendable {
        // The request is sent only when the returned lambda is invoked, not when submitFormOutcome
        // is called; each invocation sends the form again and reports a fresh result to the
        // observer.
        executeFormRequest(isAuthorized, urlString, encodeInQuery, formParameters, headers)
    }
    OutcomeTransforms.flatMap(
        { response: HttpResponse ->
            safeOutcome { response.handleHttpError<T>(mapHttpError) }.also { result ->
                observer.notifyCompleted(response, result)
            }
        },
        outcome
    )
}
