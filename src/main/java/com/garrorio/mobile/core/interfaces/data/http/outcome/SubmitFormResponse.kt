/*
 * Turns a form-submission response that has already been received into an Outcome, using the same
 * three-way status check as putOutcome. Unlike putOutcome, it calls no completion notifier.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

/**
 * Converts an [HttpResponse] from a form request into an [Outcome].
 */
suspend inline fun <reified T : Any> mapSubmitFormResponse(
    response: HttpResponse,
    noinline mapHttpError: ((String) -> T?)?
): Outcome<T> {
    // On a success status the body is decoded through the reified T.
    return if (response.status.isSuccess()) {
        RequestHelpers.reifiedWrap(response.call.bodyNullable(typeInfo<T>()), 1, "S")
    } else if (mapHttpError != null) {
        // With a mapper, the raw body string and the status code go to invokeWithLocal.
        Outcome.Failure.MappedFailure(
            RequestHelpers.invokeWithLocal(
                response.body<String>(),
                response.status.value,
                mapHttpError
            )
        )
    } else {
        // With no mapper, a 500 yields the text "Http request failed with status 500".
        Outcome.Failure.ExceptionFailure(
            Exception(RequestHelpers.statusMessage("Http error: ", response.status)),
            "Http request failed with status ${response.status.value}"
        )
    }
}
