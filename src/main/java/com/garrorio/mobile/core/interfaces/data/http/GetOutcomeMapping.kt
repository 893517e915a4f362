package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.ApiResult
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Maps a raw [HttpResponse] into a functional [ApiResult].
 */
internal suspend inline fun <reified T> mapResponseOutcome(
    response: HttpResponse,
    noinline mapHttpError: ((Pair<Int, String>) -> Any?)?,
): ApiResult = when {
    // Only 2xx counts as success, and the body is then deserialized to the reified T.
    response.status.isSuccess() -> ApiResult.Success(response.body<T>())
    // Without a mapper the error body is never read. A 404, for example, yields "Http request
    // failed with status 404".
    mapHttpError == null -> ApiResult.Failure.ExceptionFailure(
        cause = Exception("Http error: ${response.status}"),
        message = "Http request failed with status ${response.status.value}",
    )
    // The status code is read before the error body is received.
    else -> ApiResult.Failure.MappedFailure(mapHttpError(response.status.value to response.body<String>()))
}
