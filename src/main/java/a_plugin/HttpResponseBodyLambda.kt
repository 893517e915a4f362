/*
 * Turns an HTTP response into an Outcome: a success status deserializes the body as
 * RemoteHomeDocResponse, while a failure becomes a mapped or an exception failure.
 */
package a_plugin

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

private suspend fun HttpResponseBodyLambda(response: HttpResponse, onError: ((existing: RemoteHomeDocError) -> RemoteHomeDocError?)?): Outcome<RemoteHomeDocResponse, RemoteHomeDocError> {
    return if (!response.status.isSuccess()) {
        // With an onError mapper, the raw body text and status code are mapped into the error;
        // without one, the body is never read.
        if (onError != null) {
            val statusCode = response.status.value
            Outcome.Failure.MappedFailure<RemoteHomeDocResponse, RemoteHomeDocError>(RequestHelpers.mapErrorBody(response.call.body<String>(), statusCode, onError))
        } else {
            Outcome.Failure.ExceptionFailure<RemoteHomeDocResponse, RemoteHomeDocError>(Exception("Http error: ${response.status}"), "Http request failed with status ${response.status.value}")
        }

    } else {
        Outcome.Success<RemoteHomeDocResponse, RemoteHomeDocError>(response.call.body<RemoteHomeDocResponse>())
    }

}
