package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.HttpClientHelper
import a_plugin.Outcome
import a_plugin.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.outcome
import com.garrorio.mobile.core.interfaces.data.outcome.outcomeSuspendable

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

// Sends a PATCH request; a non-success status becomes a failure, mapped by mapHttpError when given.
suspend inline fun <reified T, reified R> HttpClientHelper.patch(
    urlString: String,
    payload: T?,
    headers: Map<String, String>,
    isAuthorized: Boolean,
    mapHttpError: ((HttpError) -> Any)? = null
): Outcome<R> {
    val outcome = outcomeSuspendable {
        val client = getClient(isAuthorized)
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Patch
            url(urlString)
            // A null payload sends the PATCH with no body at all.
            if (payload != null) {
                setBody(payload)
            }
            headers.forEach { (key, value) -> header(key, value) }
            method = HttpMethod.Patch
        }
        val requestHolder = HttpStatement(requestBuilder, client)
        requestHolder.execute()
    }
    return outcome.flatMap { response ->
        outcome {
            // Only 2xx statuses are read as R.
            if (response.status.isSuccess()) {
                response.body<R>()
            } else {
                if (mapHttpError != null) {
                    val code = response.status.value
                    // On an error status the body is read as raw text rather than as R, so the
                    // mapper gets it with the numeric code.
                    val errorBody = response.body<String>()
                    // Whatever the mapper returns is wrapped as a custom failure.
                    Outcome.Failure.Custom(mapHttpError(HttpError(errorBody, code)))
                } else {
                    Outcome.Failure.Error(
                        Exception("Http error: ${response.status}"),
                        "Http request failed with status ${response.status.value}"
                    )
                }
            }
        }.also {
            // The observer gets the response together with the final outcome, so it sees success
            // and error statuses alike.
            observer.notifyCompleted(response, it)
        }
    }
}
