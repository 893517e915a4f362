/*
 * Turns a Ktor HttpResponse into an Outcome. A 2xx status yields Success with the body read as
 * RemoteTokensResponse. Any other status yields MappedFailure when an errorHandler is given, or
 * ExceptionFailure naming the status otherwise.
 */
package a_plugin

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

class ResponseParseLambda(
    private val response: HttpResponse,
    private val errorHandler: Function1<*, *>?,
) {
    suspend operator fun invoke(): Any {
        val status = response.status
        if (!status.isSuccess()) {
            if (errorHandler == null) {
                return Outcome.Failure.ExceptionFailure(
                    Exception("Http error: $status"),
                    "Http request failed with status ${status.value}",
                )
            }

            val code = status.value
            // The error body is read as raw text and mapped together with the numeric status code.
            val errorBody = response.body<String>()
            return Outcome.Failure.MappedFailure(ResponseMapping.mapErrorBody(errorBody, code, errorHandler))
        }

        return Outcome.Success(response.body<RemoteTokensResponse>())
    }
}
