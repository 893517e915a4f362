/*
 * Converts a reset-program response into an Outcome. Success statuses yield Success; other
 * statuses yield a failure built from the status code and, when a mapper is given, from the error
 * body.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun ResetProgramStatusLambda(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?
): Outcome {
    return if (!response.status.isSuccess()) {
        // With no mapper, this early return leaves the function with an ExceptionFailure; for
        // example, status 404 gives "Http request failed with status 404".
        val handler = mapHttpError ?: return Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
        val statusCode = response.status.value
        Outcome.Failure.MappedFailure(
            RequestHelpers.mapErrorBody(response.call.body<String>(), statusCode, handler)
        )
    } else {
        Outcome.Success(response.call.body<Unit>())
    }
}
