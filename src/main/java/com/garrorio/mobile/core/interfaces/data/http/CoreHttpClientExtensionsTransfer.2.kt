package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.MultipartFormBody
import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.mapHttpErrorResponse
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

internal suspend inline fun <reified T : Any> RequestExecutor.executeRequest(
    isAuthorized: Boolean,
    noinline mapHttpError: ((String) -> Outcome.Failure)?,
    crossinline request: suspend HttpClient.() -> HttpResponse,
): Outcome<T> =
    Outcome
        .fromSuspendable {
            getClient(isAuthorized).request()
        }.flatMap { response ->
            val outcome = Outcome.safeOutcome { response.binaryOutcome<T>(mapHttpError) }
            // The listener is notified only when the request itself succeeded and gets the mapped
            // outcome, including failures from reading the body. A request that throws skips this
            // flatMap and notifies no one.
            notifyCompleted(responseListener, response, outcome)
            outcome
        }

/**
 * Shorthand for an authorized POST whose HTTP errors are not mapped.
 */
internal suspend inline fun <reified T : Any> RequestExecutor.post(
    urlString: String,
    payload: Any,
    headers: Map<String, String> = emptyMap(),
): Outcome<T> = postOutcome(urlString, payload, headers)

internal suspend inline fun <reified T : Any> RequestExecutor.postOutcome(
    urlString: String,
    payload: Any,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Outcome.Failure)? = null,
): Outcome<T> =
    executeRequest(isAuthorized, mapHttpError) {
        // execute() without a block returns a response with its body already read into memory, so
        // binaryOutcome can read it after the call returns.
        HttpStatement(
            builder =
                HttpRequestBuilder().apply {
                    url(urlString)
                    method = HttpMethod.Post
                    headers.forEach { (key, value) -> header(key, value) }
                    setBody(payload)
                },
            client = this,
        ).execute()
    }

internal suspend inline fun <reified T : Any> RequestExecutor.postWithBinaryData(
    urlString: String,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    headers: Map<String, String> = emptyMap(),
): Outcome<T> = postWithBinaryDataOutcome(urlString, payload, formFields, contentType, filename, headers)

internal suspend inline fun <reified T : Any> RequestExecutor.postWithBinaryDataOutcome(
    urlString: String,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Outcome.Failure)? = null,
): Outcome<T> =
    executeRequest(isAuthorized, mapHttpError) {
        val body = MultipartFormBody(payload, formFields, contentType, filename)
        HttpStatement(
            builder =
                HttpRequestBuilder().apply {
                    url(urlString)
                    method = HttpMethod.Post
                    headers.forEach { (key, value) -> header(key, value) }
                    // The boundary in this header must be the one used to build body.bytes, so
                    // both come from the same MultipartFormBody.
                    header(HttpHeaders.ContentType, "multipart/form-data; boundary=${body.boundary}")
                    // Content-Length is the exact byte count of the encoded multipart body,
                    // headers and boundaries included.
                    header(HttpHeaders.ContentLength, body.bytes.size.toString())
                    setBody(body.bytes)
                },
            client = this,
        ).execute()
    }

internal suspend inline fun <reified T : Any> HttpResponse.binaryOutcome(mapHttpError: ((String) -> Outcome.Failure)?): Outcome<T> {
    if (status.isSuccess()) {
        return Outcome.wrap {
            body<T?>()
        }
    }
    // Without a mapper, any non-2xx status becomes an ExceptionFailure and the error body is never
    // read.
    val mapper = mapHttpError ?: return Outcome.Failure.ExceptionFailure(
        error = Exception("Http error: ${status}"),
        message = "Http request failed with status ${status.value}",
    )
    // The status code is read before the error body is received.
    return Outcome.Failure.MappedFailure(
        failure = mapHttpErrorResponse(statusCode = status.value, body = body<String>(), mapper = mapper),
    )
}
