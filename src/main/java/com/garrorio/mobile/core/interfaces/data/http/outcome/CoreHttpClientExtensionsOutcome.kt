/*
 * Wraps HTTP calls made through a RequestExecutor's Ktor clients into Outcome values. Each verb
 * helper builds a request lambda that sets the URL, the optional body and the caller's headers,
 * then hands it to executeRequest. executeRequest picks the client by the authorization flag and
 * runs the call inside Outcome.fromSuspendable. It then turns the response into a decoded Success,
 * a status-based ExceptionFailure, or a MappedFailure built from the raw error text.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.isSuccess

/**
 * Runs [request] on the client for [isAuthorized] and turns the response into an outcome.
 */
suspend inline fun <reified S> RequestExecutor.executeRequest(
    isAuthorized: Boolean,
    noinline mapHttpError: ((String) -> Any?)?,
    crossinline request: suspend HttpClient.() -> HttpResponse,
): Outcome<S> {
    // The client is fetched on every call, so isAuthorized picks between clients per request, and
    // the request lambda runs with that client as its receiver.
    val responseOutcome = Outcome.fromSuspendable { getClient(isAuthorized).request() }
    // The status check and decoding are chained onto the response outcome, so the result is
    // whatever Outcome the inner block produces.
    return responseOutcome.flatMap { response: HttpResponse ->
        Outcome.safeOutcome {
            // isSuccess covers only 2xx statuses, so a 204 still tries to decode the body as S
            // while a 304 goes to a failure branch.
            if (response.status.isSuccess()) {
                // Decoding needs the concrete type S at runtime, which is why every helper here is
                // inline with a reified type parameter.
                Outcome.Success(response.body<S>())
            } else if (mapHttpError == null) {
                // With no mapper, a 404 response yields the message "Http request failed with
                // status 404".
                Outcome.Failure.ExceptionFailure(
                    Exception("Http error: ${response.status}"),
                    "Http request failed with status ${response.status.value}",
                )
            } else {
                // The error body is read as plain text, so the mapper works on the raw string.
                val errorBody: String = response.body()
                // The mapper's return value, even null, is stored as the failure payload without
                // further checks.
                Outcome.Failure.MappedFailure(mapHttpError(errorBody))
            }
        }
    }
}

/**
 * Sends no body, and uses the authorized client unless the caller passes false.
 */
suspend inline fun <reified S> RequestExecutor.getOutcome(
    urlString: String,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    get(urlString) {
        for ((key, value) in headers) {
            header(key, value)
        }
    }
}

suspend inline fun <reified S> RequestExecutor.postOutcome(
    urlString: String,
    payload: Any?,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    post(urlString) {
        headers.forEach { (key, value) -> header(key, value) }
        // A null payload skips setBody entirely, so the request goes out with no body.
        if (payload != null) {
            setBody(payload)
        }
    }
}

suspend inline fun <reified S> RequestExecutor.putOutcome(
    urlString: String,
    payload: Any? = null,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    put(urlString) {
        if (payload != null) {
            setBody(payload)
        }
        headers.forEach { header(it.key, it.value) }
    }
}

suspend inline fun <reified S> RequestExecutor.patchOutcome(
    urlString: String,
    payload: Any? = null,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    // The method is also set inside the builder and the URL is passed through url() rather than as
    // an argument.
    patch {
        method = HttpMethod.Patch
        url(urlString)
        if (payload != null) {
            setBody(payload)
        }
        for ((key, value) in headers) {
            header(key, value)
        }
    }
}

suspend inline fun <reified S> RequestExecutor.deleteOutcome(
    urlString: String,
    payload: Any? = null,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    delete {
        method = HttpMethod.Delete
        url(urlString)
        // Unlike many clients, DELETE here can carry a body whenever a payload is given.
        if (payload != null) setBody(payload)
        headers.forEach { (key, value) -> header(key, value) }
    }
}

suspend inline fun <reified S> RequestExecutor.submitFormOutcome(
    urlString: String,
    formParameters: Map<String, String>,
    encodeInQuery: Boolean = false,
    headers: Map<String, String> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    // In Ktor, encodeInQuery = true sends a GET with the parameters in the query string; otherwise
    // it sends a POST with a form-urlencoded body.
    submitForm(
        url = urlString,
        formParameters = Parameters.build {
            // Map keys are unique, so each form parameter carries exactly one value.
            formParameters.forEach { (key, value) -> append(key, value) }
        },
        encodeInQuery = encodeInQuery,
    ) {
        headers.forEach { (key, value) -> header(key, value) }
    }
}

suspend inline fun <reified S> RequestExecutor.postWithBinaryDataOutcome(
    urlString: String,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    headers: Map<String, String?> = emptyMap(),
    isAuthorized: Boolean = true,
    noinline mapHttpError: ((String) -> Any?)? = null,
): Outcome<S> = executeRequest(isAuthorized, mapHttpError) {
    // Sends a multipart/form-data request holding the text fields plus one binary part.
    submitFormWithBinaryData(
        url = urlString,
        formData = formData {
            formFields.forEach {
                append(it.key, it.value)
            }
            // The binary part always uses the fixed field name "file", so the server must expect
            // that key.
            append(
                key = "file",
                value = payload,
                headers = Headers.build {
                    append(HttpHeaders.ContentType, contentType)
                    // Backslashes are escaped before quotes so the backslashes added for quotes
                    // are not doubled; a"b.txt becomes filename="a\"b.txt".
                    append(HttpHeaders.ContentDisposition, "filename=\"${filename.replace("\\", "\\\\").replace("\"", "\\\"")}\"")
                }
            )
        }) {
        headers {
            // A null header value is still sent, as an empty string, so the key is never dropped.
            headers.forEach { (key, value) -> append(key, value ?: "") }
        }
    }
}
