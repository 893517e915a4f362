/*
 * Turns an HTTP response into an Outcome by status: 2xx bodies are decoded as T, and other
 * statuses become a mapped failure when a mapper is given, or an exception failure otherwise.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend inline fun <reified T : Any> responseToOutcome(
    response: HttpResponse,
    noinline mapHttpError: Function1<*, *>?,
): Outcome<T> =
    if (response.status.isSuccess()) {
        Outcome.Success(
            response.body<T>(),
        )
    } else if (mapHttpError != null) {
        val statusCode = response.status.value
        // The error body and status code are handed to the caller's mapper.
        Outcome.Failure.MappedFailure(
            RequestHelpers.applyHttpErrorMapper(
                response.body<String>(),
                statusCode,
                mapHttpError,
            ),
        )
    } else {
        // Without a mapper the status appears only in the messages; for example, a 404 gives a
        // message ending in status 404.
        Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}",
        )
    }
