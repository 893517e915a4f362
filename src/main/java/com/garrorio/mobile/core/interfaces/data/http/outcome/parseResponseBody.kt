package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.StringUtils3
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun <E : Any> HttpResponse.parseResponseBody(mapHttpError: ((String) -> E)?): Outcome<Any?, E> {
    return if (status.isSuccess()) {
        // The decoded body is the success value.
        Outcome.Success(body<Any?>())
    } else {
        // Without a mapper, any non-2xx status becomes an ExceptionFailure that carries only the
        // status code, not the body.
        if (mapHttpError == null) {
            Outcome.Failure.ExceptionFailure<E>(
                Exception("Http error: $status"),
                "Http request failed with status ${status.value}"
            )
        } else {
            val statusCode = status.value
            // the error body and status code are handed on together with the mapper
            val mapped = StringUtils3.mapErrorBody(body<String>(), statusCode, mapHttpError)
            Outcome.Failure.MappedFailure(mapped)
        }
    }
}
