/*
 * Reads a Ktor response into an Outcome. A success status yields the body as a
 * CodeGrantDiscoveryDocument; otherwise the error body is parsed with the mapper when one is
 * given.
 */
package a_plugin

import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

internal class ResponseBodyReader(
    private val httpResponse: HttpResponse,
    private val bodyMapper: Function1<*, *>?
) {

    suspend fun read(): Any {
        return if (httpResponse.status.isSuccess()) {
            Outcome.Success(
                httpResponse.call.bodyNullable(typeInfo<CodeGrantDiscoveryDocument>()) as CodeGrantDiscoveryDocument
            )
        } else {
            bodyMapper?.let {
                // the status code is taken before the error body is read
                val status = httpResponse.status.value
                Outcome.Failure.MappedFailure(
                    HttpErrorBodies.parse(
                        httpResponse.call.bodyNullable(typeInfo<String>()) as String,
                        status,
                        it
                    )
                )
            } ?: Outcome.Failure.ExceptionFailure(
                Exception("Http error: ${httpResponse.status}"),
                "Http request failed with status ${httpResponse.status.value}"
            )
        }
    }
}
