/*
 * Turns a Ktor HttpResponse into an Outcome. A 2xx status yields the body text as a Success.
 * Otherwise the error body is mapped through HttpErrors with the fallback converter, or, when
 * there is no fallback, an ExceptionFailure carrying the status is returned.
 */
package a_plugin

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

class ResponseBodyParser(
    val response: HttpResponse,
    val fallback: Function1<*, *>?
) {
    suspend fun parse(): Outcome<String?> {
        return if (response.status.isSuccess()) {
            Outcome.Success(response.bodyString())
        } else {
            val raw = fallback
            raw?.let { converter ->
                val status = response.status.value
                val errorBody = response.bodyString()
                Outcome.Failure.MappedFailure(
                    HttpErrors.mapErrorBody(errorBody, status, converter)
                )
            } ?: Outcome.Failure.ExceptionFailure(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}"
            )
        }
    }

    private suspend fun HttpResponse.bodyString(): String = body<String>()
}
