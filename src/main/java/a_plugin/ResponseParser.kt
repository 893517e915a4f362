/*
 * Turns a Ktor response into an Outcome. A 2xx body is decoded as RemoteTokensResponse into
 * Success. Other statuses become an ExceptionFailure naming the status, or, when errorMapper is
 * given, a MappedFailure built from the raw body text, the status code and the mapper.
 */
package a_plugin

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun parseResponse(
    response: HttpResponse,
    errorMapper: Function1<*, *>?
): Outcome<*, *> {
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<RemoteTokensResponse>())
    } else if (errorMapper == null) {
        Outcome.Failure.ExceptionFailure(
            e = Exception("Http error: ${response.status}"),
            message = "Http request failed with status " + response.status.value
        )
    } else {
        val statusCode = response.status.value
        Outcome.Failure.MappedFailure(
            RequestHelpers.invokeWithLocal(
                response.body<String>(),
                statusCode,
                errorMapper
            )
        )
    }
}
