/*
 * Maps an HttpResponse to an Outcome by its status. Any 2xx status gives Success holding the body;
 * other statuses give a failure whose kind depends on whether an error mapper was passed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun toOutcome(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?
): Outcome<*> {

    val isSuccess = response.status.isSuccess()

    if (!isSuccess) {
        // With no mapper, the body is never read; for example, status 404 gives the message "Http
        // request failed with status 404".
        return if (mapHttpError == null) {
            Outcome.Failure.ExceptionFailure(
                exception = Exception("Http error: ${response.status}"),
                message = "Http request failed with status ${response.status.value}"
            )
        } else {
            val statusCode = response.status.value
            // With a mapper, the error body is read as text and passed, together with the numeric
            // status, to RequestHelpers.mapErrorBody.
            Outcome.Failure.MappedFailure(
                mapped = RequestHelpers.mapErrorBody(
                    response.call.body<String>(),
                    statusCode,
                    mapHttpError
                )
            )
        }
    } else {
        return Outcome.Success(response.call.body<Any>())
    }
}
