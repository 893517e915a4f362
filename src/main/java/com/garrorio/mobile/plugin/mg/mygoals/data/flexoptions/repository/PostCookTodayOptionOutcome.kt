/*
 * Sends a POST request and turns its HTTP response into an Outcome<Unit>. The private helper
 * builds the request with a client from the executor, and its result passes through
 * fromSuspendable and then flatMap, whose lambda classifies the response by status. A non-success
 * status becomes an ExceptionFailure, or a MappedFailure built from the error body text and status
 * code when a mapper is given. A success status reads the body as Unit. The executor's observer is
 * told about the response and the final outcome before that outcome is returned.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI
import a_plugin.Outcome
import a_plugin.RequestExecutor
import plugin.invokeWithLocal
import plugin.notifyCompleted
import plugin.statusMessage

suspend fun postCookTodayOptionOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((Any?) -> Any?)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): Outcome<Unit> {
    val outcome =
        fromSuspendable {
            postCookTodayOptionRequest(
                executeRequest,
                isAuthorized,
                urlString,
                payload,
                headers,
            )
        }
    return flatMap(
        { response: HttpResponse ->
            val safeOutcome =
                safeOutcome {
                    // Any status outside the success range takes the failure path; for example, a
                    // 404 with no mapper gives an ExceptionFailure whose message carries 404.
                    if (!response.status.isSuccess()) {
                        if (mapHttpError == null) {
                            return@safeOutcome Outcome.Failure.ExceptionFailure(
                                Exception(statusMessage("Http error: ", response.status)),
                                "Http request failed with status ${response.status.value}",
                            )
                        }
                        val statusCode = response.status.value
                        // The error body is handed to the caller's mapper together with the status code
                        return@safeOutcome Outcome.Failure.MappedFailure(
                            invokeWithLocal(response.body<String>(), statusCode, mapHttpError),
                        )
                    }
                    Outcome.Success(response.body<Unit>())
                }
            // The observer is called after classification, so it receives the same outcome that
            // the caller gets back.
            executeRequest.observer.notifyCompleted(response, safeOutcome)
            safeOutcome
        },
        outcome,
    )
}

@OptIn(InternalAPI::class)
private suspend fun postCookTodayOptionRequest(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): HttpResponse {
    // The authorization flag is passed when the client is created, so it picks the client used for
    // this call.
    val client = executeRequest.createClient(isAuthorized)
    return client.post(urlString) {
        // A null payload sends the POST with no body at all.
        if (payload != null) {
            // Ready-made content is sent untyped; any other payload's serializer is found from its value
            if (payload is OutgoingContent) {
                body = payload
                bodyType = null
            } else {
                body = payload
                bodyType = typeInfo<Any>()
            }
        }
        // Each map entry adds one header after the body is set, and keys cannot repeat because
        // they come from a Map.
        for ((key, value) in headers) {
            header(key, value)
        }
    }
}
