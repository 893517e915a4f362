/*
 * Converts an HttpResponse into an Outcome. A 2xx status gives the decoded body, and any other
 * status gives a failure.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend inline fun <reified R> HttpResponse.toOutcome(
    mapHttpError: ((HttpError) -> HttpErrorCode)?,
): Outcome<R> =
    if (status.isSuccess()) {
        Outcome.Success(call.body<R>())
    } else if (mapHttpError != null) {
        Outcome.Failure.MappedFailure(
            mapHttpError(HttpError(status.value, call.body<String>()))
        )
    } else {
        // Without a mapper, a 500 yields the code "Http request failed with status 500".
        Outcome.Failure.ExceptionFailure(
            exception = Exception("Http error: $status"),
            code = "Http request failed with status ${status.value}"
        )
    }
