package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.mapHttpErrorBody
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

/**
 * Runs [request] on the client for [isAuthorized], turns the response into an outcome
 * and reports the response together with that outcome to the executor's observer.
 */
internal suspend inline fun <reified S> RequestExecutor.executeRequest(
    isAuthorized: Boolean,
    noinline mapHttpError: ((Int) -> Any?)?,
    crossinline request: suspend (HttpClient) -> HttpResponse,
): Outcome<S> {
    val responseOutcome = Outcome.fromSuspendable { request(clientFor(isAuthorized)) }
    return flatMap(
        { response: HttpResponse ->
            val outcome = Outcome.safeOutcome {
                if (response.status.isSuccess()) {
                    // This is why S is reified: the body is decoded into the caller's type.
                    Outcome.success(response.body<S>())
                } else if (mapHttpError == null) {
                    // Without a mapper, a non-2xx status still becomes a failure carrying the
                    // status code rather than being deserialized.
                    Outcome.Failure.Generic(
                        Exception("Http error: ${response.status}"),
                        "Http request failed with status ${response.status.value}",
                    )
                } else {
                    val status = response.status.value
                    // The error body is read as plain text, so the mapper works on the raw string
                    // and the numeric status.
                    val errorBody: String = response.body()
                    Outcome.Failure.Custom(mapHttpErrorBody(errorBody, status, mapHttpError))
                }
            }
            // The observer is told after the outcome is built, so it receives the same value this
            // function returns, failures included.
            notifyCompleted(observer, response, outcome)
            outcome
        },
        responseOutcome,
    )
}

internal suspend inline fun <reified S> RequestExecutor.getOutcome(
    isAuthorized: Boolean,
    noinline mapHttpError: ((Int) -> Any?)?,
    urlString: String,
    headers: Map<String, String>,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) { client ->
    client.get(urlString) {
        for ((key, value) in headers) {
            header(key, value)
        }
    }
}

internal suspend inline fun <reified S, reified T> RequestExecutor.patchOutcome(
    isAuthorized: Boolean,
    noinline mapHttpError: ((Int) -> Any?)?,
    urlString: String,
    payload: T?,
    headers: Map<String, String>,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) { client ->
    client.patch {
        method = HttpMethod.Patch
        url(urlString)
        // A null payload sends no body at all instead of a serialized null.
        if (payload != null) {
            setBody(payload)
        }
        for ((key, value) in headers) {
            header(key, value)
        }
    }
}
