/*
 * Turns an HTTP response into an Outcome<Unit>. A success status becomes Success. Any other status
 * becomes a MappedFailure when a mapper is given, or an ExceptionFailure otherwise.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.applyHttpErrorMapper
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Maps the PATCH response of [updatePlannedRecipeOutcome] to an Outcome without a success payload.
 */
internal suspend fun httpOutcomeBody(
    response: HttpResponse,
    mapHttpError: Function1<*, Any?>?,
): Outcome<Unit> =
    if (response.status.isSuccess()) {
        // isSuccess covers statuses 200 to 299. A 204 with no content still ends up as Success.
        val body = response.body<Unit>()
        Outcome.Success(body)
    } else {
        if (mapHttpError != null) {
            // The error body is read as text and passed to the mapper along with the numeric
            // status, for example 404.
            Outcome.Failure.MappedFailure(
                applyHttpErrorMapper(response.body<String>(), response.status.value, mapHttpError),
            )
        } else {
            // With no mapper, the error body is never read. The status appears only in the
            // exception and its message.
            Outcome.Failure.ExceptionFailure(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}",
            )
        }
    }
