/*
 * Turns a Ktor response into an Outcome, reading the body as a String on non-2xx statuses and as
 * RemoteTokensResponse on 2xx statuses.
 */
package a_plugin

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun ResponseBodyMapper( // Maps a tokens response to an Outcome; failed statuses go through errorMapper
    response: HttpResponse,
    errorMapper: ((Any?) -> Any?)? = null,
): Outcome<*> {
    if (!response.status.isSuccess()) {
        // With no errorMapper the body is left unread, and the failure only describes the status.
        val failureMapper = errorMapper ?: return Outcome.Failure.ExceptionFailure(
            Exception(RequestHelpers.statusMessage("Http error: ", response.status)),
            ViewHelpers.appendInt("Http request failed with status ", response.status.value), )
        val httpStatusCode = response.status.value
        val body = response.body<String>()
        // The raw body text and the status code go to mapErrorBody together with the mapper.
        val mappedError = RequestHelpers.mapErrorBody(body, httpStatusCode, failureMapper)
        return Outcome.Failure.MappedFailure(mappedError)
    } else {
        val data = response.body<RemoteTokensResponse>()
        return Outcome.Success(data)
    }
}
