/*
 * Maps an HttpResponse to an Outcome of Unit. A 2xx status yields Success. Any other status
 * becomes an HttpFailure naming the status, or a MappedFailure when an error mapper is given.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun updateProgramResponseOutcome(
    response: HttpResponse,
    mapHttpError: MapHttpError?
): Outcome<Unit> {
    if (!response.status.isSuccess()) {
        // Without a mapper the body is never read, so a 404 gives "Http request failed with status
        // 404".
        if (mapHttpError == null) {
            return Outcome.Failure.HttpFailure(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}",
            )
        }
        val statusCode = response.status.value
        // The error body is read as text and passed to RequestHelpers.mapHttpErrorBody together
        // with the status code and the mapper.
        val error = RequestHelpers.mapHttpErrorBody(
            response.body<String>(),
            statusCode,
            mapHttpError,
        )
        return Outcome.Failure.MappedFailure(error)
    }
    return Outcome.Success(response.body<Unit>())
}
