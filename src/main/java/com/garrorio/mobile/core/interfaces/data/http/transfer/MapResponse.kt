package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Maps an HttpResponse to the appropriate Outcome.
 *
 * Handles the common pattern of:
 * - Success → deserialize to type T → Outcome.Success
 * - Error with mapHttpError → custom error from status code and body → Outcome.Failure.MappedFailure
 * - Error without mapHttpError → Outcome.Failure.ExceptionFailure
 */
suspend inline fun <reified T : Any> mapResponse(response: HttpResponse, noinline mapHttpError: ((Pair<Int, String>) -> T)?): Outcome<T> {
    return if (response.status.isSuccess()) {
        // Only 2xx statuses count as success; a body that cannot be read as T throws here.
        Outcome.Success(response.body())
    } else if (mapHttpError != null) {
        val errorStatus = response.status.value
        // The error body is read as plain text and paired with the numeric status, e.g. 404 with
        // the server's message.
        val errorBody = response.body<String>()
        Outcome.Failure.MappedFailure(mapHttpError(errorStatus to errorBody))
    } else {
        Outcome.Failure.ExceptionFailure(
            exception = Exception("Http error: ${response.status}"),
            message = "Http request failed with status ${response.status.value}"
        )
    }
}
