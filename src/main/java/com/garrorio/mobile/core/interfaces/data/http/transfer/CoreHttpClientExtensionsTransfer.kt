package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.CoreHttpClient
import a_plugin.Outcome
import a_plugin.RequestHelpers
import a_plugin.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.from

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

/**
 * DELETE request that returns Outcome for explicit failure channels.
 */
suspend inline fun <reified T> CoreHttpClient.deleteOutcome(
    urlString: String,
    isAuthorized: Boolean,
    payload: T? = null,
    headers: Map<String, String> = emptyMap(),
    mapHttpError: ((Any?) -> Any?)? = null,
): Outcome = Outcome.from {
    // isAuthorized selects the client.
    val client = clientFor(isAuthorized)
    val requestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        url(urlString)
        // A null payload sends no body.
        if (payload != null) {
            setBody<T>(payload)
        }
        headers.forEach { (key, value) ->
            header(key, value)
        }
        method = HttpMethod.Delete
    }

    HttpStatement(requestBuilder, client).execute()
}.flatMap(
    onSuccess = {
        SafeOutcome.safeOutcome {
            if (it.status.isSuccess()) {
                // The success body is decoded as T, the same type as the request payload.
                Outcome.Success(it.body<T>())
            } else {
                if (mapHttpError == null) {
                    // Without a mapper, any status outside 200..299 becomes an exception failure
                    // naming the status.
                    Outcome.Failure.ExceptionFailure(
                        Exception("Http error: ${it.status}"),
                        "Http request failed with status ${it.status.value}",
                    )
                } else {
                    val statusCode = it.status.value
                    // With a mapper, the error body is read as a String and passed to it along
                    // with the numeric status code.
                    Outcome.Failure.MappedFailure(RequestHelpers.mapError(it.body<String>(), statusCode, mapHttpError))
                }
            }
        }.also { outcome -> observer.notifyCompleted(it, outcome) }
    },
)
