package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.HttpError
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend inline fun <E, reified S> fromResponse(
    response: HttpResponse,
    noinline mapHttpError: ((HttpError) -> E)? = null
): ApiResult<E, S> = safeOutcome {
    if (response.status.isSuccess()) {
        // S is reified so the success body can be decoded into the caller's type.
        ApiResult.Success(response.body<S>())
    } else {
        // Without a mapper, a failed status becomes an ExceptionFailure and the body is never
        // read.
        mapHttpError?.let { errorMapper ->
            val errorBody = response.body<String>()
            val httpError = HttpError(response.status.value, errorBody)
            ApiResult.Failure.MappedFailure(errorMapper(httpError))
        } ?: ApiResult.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    }
}
