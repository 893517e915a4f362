package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Maps a raw [HttpResponse] into a functional [Outcome].
 */
internal suspend inline fun <reified T> mapResponseOutcome(
    response: HttpResponse,
    noinline mapHttpError: ((Pair<Int, String>) -> Any?)?,
): Outcome<Any?> = when {
    // Only 2xx counts as success, and the body is then deserialized to the reified T.
    response.status.isSuccess() -> Outcome.Success(response.body<T>())
    // Without a mapper the error body is never read. A 404, for example, yields "Http request
    // failed with status 404".
    mapHttpError == null -> Outcome.Failure.ExceptionFailure(
        exception = Exception("Http error: ${response.status}"),
        message = "Http request failed with status ${response.status.value}",
    )
    // The status code is read before the error body is received.
    else -> Outcome.Failure.MappedFailure(mapHttpError(response.status.value to response.body<String>()))
}
