/*
 * Sends HTTP requests (PATCH, POST with a plain or multipart body, PUT, and form submission) and
 * turns the responses into Outcome values, using a client chosen by the authorization flag. Most
 * request functions build an HttpRequestBuilder and run it through HttpStatement. On a success
 * status the body is decoded into the requested type. Otherwise the body is read as a String and
 * passed with the status code to an optional error mapper, or a generic exception failure is
 * built. postOutcome and postWithBinaryDataOutcome both go through executeRequest, which reports
 * each result to responseListener.
 */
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
import a_plugin.MultipartFormBody
import a_plugin.RequestExecutor
import a_plugin.mapHttpErrorResponse
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import a_plugin.DefaultDispatcher
import a_plugin.RequestHelpers
import a_plugin.toOutcome
import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import com.garrorio.mobile.core.interfaces.data.transfer.flatMap
import com.garrorio.mobile.core.interfaces.data.transfer.fromSuspendable
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.put
import io.ktor.http.Parameters

// Sends a PATCH request; a non-success status becomes a failure, mapped by mapHttpError when given.
suspend inline fun <reified T, reified R> HttpClientHelper.patch(
    urlString: String,
    payload: T?,
    headers: Map<String, String>,
    isAuthorized: Boolean,
    mapHttpError: ((HttpError) -> Any)? = null
): Outcome<R> {
    // Getting the client and executing the request both happen inside outcomeSuspendable, and only
    // its result reaches the flatMap below.
    val outcome = outcomeSuspendable {
        val client = getClient(isAuthorized)
        val requestBuilder = HttpRequestBuilder().apply {
            method = HttpMethod.Patch
            url(urlString)
            // A null payload sends the PATCH without a body.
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
            // For example, a 404 with mapHttpError given reads the body as a String and wraps
            // mapHttpError(HttpError(body, 404)) in Failure.Custom. Without a mapper, the result
            // is Failure.Error with the message "Http request failed with status 404".
            if (response.status.isSuccess()) {
                response.body<R>()
            } else {
                if (mapHttpError != null) {
                    val code = response.status.value
                    val errorBody = response.body<String>()
                    Outcome.Failure.Custom(mapHttpError(HttpError(errorBody, code)))
                } else {
                    Outcome.Failure.Error(
                        Exception("Http error: ${response.status}"),
                        "Http request failed with status ${response.status.value}"
                    )
                }
            }
        }.also {
            // The observer gets both the raw response and the computed outcome, for success and
            // failure alike.
            observer.notifyCompleted(response, it)
        }
    }
}

/**
 * Runs the request lambda with the selected client as its receiver. It then converts the response
 * through binaryOutcome, wrapped in safeOutcome, and notifies responseListener before returning
 * the same outcome.
 */
internal suspend inline fun <reified T : Any> RequestExecutor.executeRequest(
    isAuthorized: Boolean,
    noinline mapHttpError: ((String) -> Outcome.Failure)?,
    crossinline request: suspend HttpClient.() -> HttpResponse,
): Outcome<T> =
    Outcome
        .fromSuspendable {
            // The lambda decides the method, URL and body, so this function stays the same for
            // every request kind.
            getClient(isAuthorized).request()
        }.flatMap { response ->
            val outcome = Outcome.safeOutcome { response.binaryOutcome<T>(mapHttpError) }
            notifyCompleted(responseListener, response, outcome)
            outcome
        }

/**
 * Uses postOutcome's defaults: an authorized client and no error mapper.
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

/**
 * Uses postWithBinaryDataOutcome's defaults: an authorized client and no error mapper.
 */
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
        // The body is built once, so the Content-Type boundary and the Content-Length value both
        // come from the same bytes that are sent.
        val body = MultipartFormBody(payload, formFields, contentType, filename)
        HttpStatement(
            builder =
                HttpRequestBuilder().apply {
                    url(urlString)
                    method = HttpMethod.Post
                    headers.forEach { (key, value) -> header(key, value) }
                    // Added after the caller's headers, so any caller-supplied Content-Type or
                    // Content-Length is sent alongside these values.
                    header(HttpHeaders.ContentType, "multipart/form-data; boundary=${body.boundary}")
                    header(HttpHeaders.ContentLength, body.bytes.size.toString())
                    setBody(body.bytes)
                },
            client = this,
        ).execute()
    }

/**
 * Turns one response into an Outcome. A success decodes the body as nullable T inside
 * Outcome.wrap. A failure either becomes a generic ExceptionFailure or is passed through
 * mapHttpErrorResponse with the given mapper.
 */
internal suspend inline fun <reified T : Any> HttpResponse.binaryOutcome(mapHttpError: ((String) -> Outcome.Failure)?): Outcome<T> {
    if (status.isSuccess()) {
        return Outcome.wrap {
            body<T?>()
        }
    }
    // With no mapper, the function returns at once and the error body is never read.
    val mapper = mapHttpError ?: return Outcome.Failure.ExceptionFailure(
        error = Exception("Http error: ${status}"),
        message = "Http request failed with status ${status.value}",
    )
    // The status code is read before the error body is received.
    return Outcome.Failure.MappedFailure(
        failure = mapHttpErrorResponse(statusCode = status.value, body = body<String>(), mapper = mapper),
    )
}

/**
 * Runs the PUT on DefaultDispatcher.instance and lets HttpStatusUtils.fromResponseData judge the
 * response. The chain is then converted with toOutcome, which gives the inferred return type.
 */
internal suspend fun RequestExecutor.putWithResponseData(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
) = fromSuspendable(DefaultDispatcher.instance) {
    getClient(isAuthorized).put {
        method = HttpMethod.Put
        url(urlString)
        // A null payload sends the request without a body.
        payload?.let { body -> setBody(body) }
        headers.forEach { (key, value) -> header(key, value) }
    }
}.flatMap { response ->
    HttpStatusUtils.fromResponseData(response)
}.toOutcome()

/**
 * Returns the raw response without checking its status.
 */
internal suspend fun submitFormRequest(
    holder: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    encodeInQuery: Boolean,
    formParameters: Map<String, String>,
    headers: Map<String, String>,
): HttpResponse {
    val client = holder.getClient(isAuthorized)
    return client.submitForm(
        url = urlString,
        formParameters = Parameters.build {
            // In Ktor, encodeInQuery set to true sends the parameters in the URL query of a GET
            // request. When false, they are sent as a url-encoded POST body.
            formParameters.forEach { (key, value) -> append(key, value) }
        },
        encodeInQuery = encodeInQuery,
    ) {
        headers.forEach { (key, value) -> header(key, value) }
    }
}

/**
 * Success decodes the body as T. A failure with a mapper passes the body text and status code to
 * RequestHelpers.applyErrorMapper. A failure without a mapper becomes an ExceptionFailure that
 * names the status.
 */
internal suspend inline fun <reified T> mapFormResponse(
    response: HttpResponse,
    noinline mapHttpError: ((String) -> Any?)?,
): Outcome<T> = if (response.status.isSuccess()) {
    Outcome.Success(response.body<T>())
} else if (mapHttpError != null) {
    // The status code is read before the error body.
    val statusCode = response.status.value
    Outcome.Failure.MappedFailure(
        RequestHelpers.applyErrorMapper(response.body<String>(), statusCode, mapHttpError),
    )
} else {
    Outcome.Failure.ExceptionFailure(
        Exception("Http error: ${response.status}"),
        "Http request failed with status ${response.status.value}",
    )
}
