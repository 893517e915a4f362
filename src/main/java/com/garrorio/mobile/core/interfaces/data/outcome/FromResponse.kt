/*
 * Turns a ktor HttpResponse into an Outcome inside safeOutcome: success statuses deserialize the
 * body as S, others go through the optional mapper as a MappedFailure, or else become an
 * ExceptionFailure carrying the status.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.HttpError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend inline fun <reified S> fromResponse(
    response: HttpResponse,
    noinline mapHttpError: ((HttpError) -> Any?)? = null
): Outcome<S> = safeOutcome {
    if (response.status.isSuccess()) {
        Outcome.Success(response.body<S>())
    } else {
        // The error body is read as text only when a mapper is given.
        mapHttpError?.let { errorMapper ->
            val errorBody = response.body<String>()
            val httpError = HttpError(response.status.value, errorBody)
            Outcome.Failure.MappedFailure(errorMapper(httpError))
        } ?: Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    }
}
