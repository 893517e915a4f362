/*
 * Removes a flex option over HTTP and turns the response into an Outcome of Unit or MgkmpError.
 * The public function wraps the request in an Outcome, and its flatMap step reads the response
 * through the private helper. It then reports the response and the resulting outcome to the
 * executor's HTTP observer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun <ApiErrorType> removeFlexOptionOutcome(
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((ApiErrorType) -> MgkmpError)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): Outcome<Unit, MgkmpError> {
    val requestOutcome = OutcomeFactory.fromSuspendable {
        removeFlexOptionRequest(requestExecutor, isAuthorized, urlString, payload, headers)
    }
    // The observer is notified after the body is read, so it receives the same outcome that is
    // returned.
    return OutcomeTransforms.flatMap({ response: HttpResponse ->
        val outcome = SafeOutcome.safeOutcome { removeFlexOptionBody(response, mapHttpError) }
        // Report the finished request together with its outcome
        requestExecutor.httpObserver.notifyCompleted(response, outcome)
        outcome
    }, requestOutcome)
}

private suspend fun <ApiErrorType> removeFlexOptionBody(
    response: HttpResponse,
    mapHttpError: ((ApiErrorType) -> MgkmpError)?,
): Outcome<Unit, MgkmpError> {
    // Ktor's isSuccess accepts statuses 200 through 299, so a 204 becomes Success and a 404 takes
    // the failure branch.
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<Unit>())
    } else {
        // If no mapper is given, a 404 becomes an ExceptionFailure whose message includes the
        // status value 404.
        mapHttpError?.let { f ->
            // The error body is read as text and handed on with the status code
            Outcome.Failure.MappedFailure(
                RequestHelpers.decodeHttpError(response.body<String>(), response.status.value, f)
            )
        } ?: Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    }
}
