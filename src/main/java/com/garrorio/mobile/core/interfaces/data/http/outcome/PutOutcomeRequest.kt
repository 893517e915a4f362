/*
 * Sends an HTTP PUT through the executor's client and turns the response into an Outcome. The
 * request runs inside OutcomeFactory.catching, and that result goes to OutcomeTransforms.flatMap
 * with a lambda that checks the status. A success status decodes the body as T; any other status
 * becomes a mapped failure through mapHttpError when one is given, or else an exception failure
 * that carries the status. The built outcome is then passed to notifyCompleted together with the
 * response.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

/**
 * Performs a PUT request and maps the [HttpResponse] to an [Outcome].
 * A non-success status is handed to [mapHttpError] when one is given.
 */
suspend inline fun <reified T : Any, reified S : Any> RequestExecutor.putOutcome(
    isAuthorized: Boolean,
    noinline mapHttpError: ((String) -> T?)?,
    urlString: String,
    payload: S?,
    headers: Map<String, String>
): Outcome<T> {
    val responseOutcome = OutcomeFactory.catching {
        // The client is chosen by isAuthorized. Headers are added before the body, and setBody
        // takes the reified S type so the body can be encoded even when payload is null.
        getClient(isAuthorized).put(urlString) {
            headers.forEach { (key, value) -> header(key, value) }
            setBody(payload)
        }
    }
    return OutcomeTransforms.flatMap(
        { response: HttpResponse ->
            SafeOutcome.safeOutcome {
                if (response.status.isSuccess()) {
                    // The reified T gives typeInfo for decoding, and bodyNullable lets an empty
                    // body decode as null before it is wrapped.
                    RequestHelpers.reifiedWrap(response.call.bodyNullable(typeInfo<T>()), 1, "S")
                } else {
                    // With no mapper, a 404 ends as an ExceptionFailure whose text is "Http
                    // request failed with status 404".
                    if (mapHttpError == null) {
                        Outcome.Failure.ExceptionFailure(
                            Exception(RequestHelpers.statusMessage("Http error: ", response.status)),
                            "Http request failed with status ${response.status.value}"
                        )
                    } else {
                        // Despite its name, errorMessage holds the numeric status value, while the
                        // body text is read separately as a String.
                        val errorMessage = response.status.value
                        Outcome.Failure.MappedFailure(
                            RequestHelpers.invokeWithLocal(
                                response.body<String>(),
                                errorMessage,
                                mapHttpError
                            )
                        )
                    }
                }
            }.also {
                // The call is attached with also, so it runs for both the success and the failure
                // branches and receives the finished outcome.
                notifyCompleted(observer, response, it)
            }
        },
        responseOutcome
    )
}
