/*
 * Turns an HTTP response into an Outcome. A success status yields the body as a string. Otherwise
 * onError, when given, maps the body and status code through CommonUtils.mapHttpError. Without
 * onError, the failure wraps a generic exception that names the status.
 */
package a_plugin

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

class ResponseBodyParser2(
    private val response: HttpResponse,
    private val onError: ((Int) -> Throwable)?
) {
    suspend fun parse(): Outcome<String> {
        return if (response.status.isSuccess()) {
            Outcome.Success(response.body<String>())
        } else {
            onError
                ?.let { constructError ->
                    val responseCode = response.status.value
                    Outcome.Failure.MappedFailure(
                        CommonUtils.mapHttpError(response.body<String>(), responseCode, constructError)
                    )
                }
                ?: Outcome.Failure.ExceptionFailure(
                    exception = Exception("Http error: ${response.status}"),
                    debugMessage = "Http request failed with status ${response.status.value}"
                )
        }
    }
}
