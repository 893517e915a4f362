package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.CoreHttpClient
import a_plugin.Outcome
import a_plugin.TransferResults
import a_plugin.notifyCompleted
import a_plugin.toOutcome
import a_plugin.toResponseData
import com.garrorio.mobile.core.interfaces.data.outcome.catching
import com.garrorio.mobile.core.interfaces.data.outcome.flatMapSuspend
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspend
import com.garrorio.mobile.core.interfaces.data.transfer.catchingTransfer
import com.garrorio.mobile.core.interfaces.data.transfer.flatMapTransfer
import com.garrorio.mobile.core.interfaces.data.transfer.toTransferResult
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome

/**
 * Posts [payload] as a multipart file part together with [formFields] and maps the response to an [Outcome].
 */
suspend inline fun <reified T> CoreHttpClient.postWithBinaryData(
    urlString: String,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    isAuthorized: Boolean,
    noinline mapHttpError: (HttpResponse) -> Throwable,
): Outcome<T> = postWithBinaryDataOutcome(
    urlString = urlString,
    payload = payload,
    formFields = formFields,
    contentType = contentType,
    filename = filename,
    isAuthorized = isAuthorized,
    mapHttpError = mapHttpError,
)

/**
 * Multipart upload of [payload] with the given [contentType] and [filename], plus extra [formFields] and [headers].
 */
suspend inline fun <reified T> CoreHttpClient.postWithBinaryDataOutcome(
    urlString: String,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean,
    noinline mapHttpError: (HttpResponse) -> Throwable,
): Outcome<T> = executeRequest(isAuthorized, mapHttpError) {
    val parts = formData {
        // Form fields are written before the file part, in the map's iteration order.
        formFields.forEach { (key, value) -> append(key, value) }
        // The binary part is always named "file", and the filename is sent in double quotes.
        append("file", payload, Headers.build {
            append(HttpHeaders.ContentType, contentType)
            append(HttpHeaders.ContentDisposition, "filename=\"$filename\"")
        })
    }
    submitFormWithBinaryData(urlString, parts) {
        // header() appends, so a key the client already sets may end up with more than one value.
        headers.forEach { (key, value) -> header(key, value) }
    }
}

/**
 * Runs [request] on the client selected by [isAuthorized], reads the response as [T]
 * and reports the response together with its outcome to the observation hooks.
 */
@PublishedApi
internal suspend inline fun <reified T> CoreHttpClient.executeRequest(
    isAuthorized: Boolean,
    noinline mapHttpError: (HttpResponse) -> Throwable,
    crossinline request: suspend HttpClient.() -> HttpResponse,
): Outcome<T> = runRequest {
    // A thrown transport failure becomes a failed outcome here, so no response exists and the
    // observation hooks are never notified for it.
    val outcome = Outcome.catching { getClient(isAuthorized).request() }
    // The lambda runs only when a response arrived, and hooks then see every response: a decoded
    // body, a mapped HTTP error, or a body that failed to decode as T.
    flatMapSuspend({ response ->
        Outcome.fromSuspend {
            // Successful responses are read as T, failed ones are turned into an error by mapHttpError
            if (response.status.isSuccess()) response.body<T>() else throw mapHttpError(response)
        }.also { result -> observationHooks.notifyCompleted(response, result) }
    }, outcome)
}

/**
 * Posts the optional [payload] with [headers] and converts the response into transfer data.
 */
suspend fun CoreHttpClient.postWithResponseData(
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
    isAuthorized: Boolean,
) = runRequest {
    // Exceptions thrown while sending are captured as a failed transfer result instead of
    // escaping.
    TransferResults.catchingTransfer {
        getClient(isAuthorized).post(urlString) {
            // A null payload sends the POST with no body.
            if (payload != null) setBody(payload)
            headers.forEach { (key, value) -> header(key, value) }
        }
    }
        .flatMapTransfer { response -> response.toTransferResult() }
        .toOutcome()
}.toResponseData()

/**
 * Builds a deferred outcome that submits a form request, maps HTTP errors and reports the
 * finished response to the executor's observer.
 */
internal inline fun <reified T> RequestExecutor.submitFormOutcome(
    urlString: String,
    formParameters: Map<String, String?>,
    encodeInQuery: Boolean,
    headers: Map<String, String?>,
    isAuthorized: Boolean,
    noinline mapHttpError: (HttpResponse) -> RestError?
): suspend () -> Outcome<T?, RestError> = {
    val outcome = OutcomeFactory.fromSuspendable {
        // The request is sent only when the returned lambda is invoked, not when submitFormOutcome
        // is called; each invocation sends the form again and reports a fresh result to the
        // observer.
        executeFormRequest(isAuthorized, urlString, encodeInQuery, formParameters, headers)
    }
    OutcomeTransforms.flatMap(
        { response: HttpResponse ->
            safeOutcome { response.handleHttpError<T>(mapHttpError) }.also { result ->
                observer.notifyCompleted(response, result)
            }
        },
        outcome
    )
}
