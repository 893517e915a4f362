/*
 * Sends a POST through a client from the executor and turns the exchange into an Outcome. The
 * request runs inside Outcome.fromSuspendable, and flatMap then uses the response status to choose
 * among three results: the decoded success body, a generic exception failure, or a failure built
 * by the caller's mapper. The observer receives both the raw response and the chosen result before
 * that result is returned.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.mapErrorResponse
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.isSuccess

/**
 * Reified S lets body<S>() decode the success body into the caller's type. Whether mapHttpError is
 * null decides how a non-success status is reported.
 */
suspend inline fun <reified S : Any> RequestExecutor.postOutcome(
    isAuthorized: Boolean,
    mapHttpError: ((Int) -> S)?,
    urlString: String,
    payload: Any? = null,
    headers: Map<String, String> = emptyMap(),
): Outcome<S?> {
    val response = Outcome.fromSuspendable {
        createClient(isAuthorized).post(urlString) {
            headers.forEach { (key, value) ->
                this.header(key, value)
            }
            setBody(payload)
        }
    }
    return response.flatMap { response ->
        val result = Outcome.safeOutcome {
            when {
                // isSuccess accepts only 2xx codes, so a 201 is decoded as S while a 304 falls
                // through to the error branches.
                response.status.isSuccess() -> Outcome.Success<S?>(response.call.body<S>())
                // With no mapper, a 404 becomes an ExceptionFailure whose message ends with the
                // number 404.
                mapHttpError == null -> Outcome.Failure.ExceptionFailure<S?>(
                    Exception("Http error: ${response.status}"),
                    "Http request failed with status ${response.status.value}"
                )
                else -> {
                    val serverError = response.status.value
                    // The error body is read as raw text so the mapper can parse it itself.
                    val errorBody = response.call.body<String>()
                    // The error body and status code are turned into the mapped error by the caller's mapper.
                    Outcome.Failure.MappedFailure<S?>(
                        mapErrorResponse(errorBody, serverError, mapHttpError)
                    )
                }
            }
        }

        // The observer runs whichever branch produced result.
        this.observer.notifyCompleted(response = response, result = result)
        result
    }
}
