package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

// Runs the request, turns the response into an outcome and reports it to the observer.
suspend inline fun <reified S> RequestExecutor.executeRequest(
    isAuthorized: Boolean,
    noinline mapHttpError: ((String) -> Any?)?,
    crossinline block: suspend HttpClient.() -> HttpResponse
): Outcome {
    return Outcome.fromSuspendable {
        getClient(isAuthorized).block()
    }.flatMap { response: HttpResponse ->
        val outcomeLive = Outcome.safeOutcome {
            if (response.status.isSuccess()) {
                // bodyNullable lets a success response with an empty body still produce a result,
                // so S may be a nullable type.
                val s: Any? = response.call.bodyNullable(typeInfo<S>())
                RequestHelpers.reifiedWrap(s, 1, "S")
            } else {
                if (mapHttpError == null) {
                    // With no mapper, the status appears in both the exception message and the
                    // failure description.
                    Outcome.Failure.ExceptionFailure(
                        Exception("Http error: ${response.status}"),
                        "Http request failed with status ${response.status.value}"
                    )
                } else {
                    val status = response.status.value
                    // The error body is read as plain text so the mapper gets the raw payload
                    // together with the numeric status.
                    val errorBody = response.body<String>()
                    val owner = RequestHelpers.invokeWithLocal(
                        errorBody,
                        status,
                        mapHttpError
                    )
                    Outcome.Failure.MappedFailure(owner)
                }
            }
        }
        // The observer gets the same outcome object that is returned, success or failure.
        notifyCompleted(observer, response, outcomeLive)

        outcomeLive
    }
}

suspend inline fun <reified T, reified S> RequestExecutor.putOutcome(
    isAuthorized: Boolean,
    urlString: String,
    payload: T? = null,
    headers: Map<String, String> = emptyMap(),
    noinline mapHttpError: ((String) -> Any?)? = null
): Outcome {
    return executeRequest<S>(isAuthorized, mapHttpError) {
        put(urlString) {
            // A null payload sends the PUT with no body at all.
            if (payload != null) {
                setBody(payload)
            }

            headers.forEach { header(it.key, it.value) }
        }
    }
}

suspend inline fun <reified S> RequestExecutor.postWithBinaryDataOutcome(
    isAuthorized: Boolean,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    urlString: String,
    headers: Map<String, String?> = emptyMap(),
    noinline mapHttpError:
    ((String) -> Any?)?
) : Outcome {
    return executeRequest<S>(isAuthorized, mapHttpError) {
        submitFormWithBinaryData(
            url = urlString,
            formData = formData {
                // Form fields are appended before the file part, so they come first in the
                // multipart body.
                formFields.forEach {
                    append(it.key, it.value)
                }
                append(
                    key = "file",
                    value = payload,
                    headers = Headers.build {
                        append(HttpHeaders.ContentType, contentType)
                        append(HttpHeaders.ContentDisposition, "filename=$filename")
                    }
                )
            }) {
            headers {
                // A null header value is sent as an empty string, not dropped.
                headers.forEach { (key, value) -> append(key, value ?: "") }
            }
        }
    }
}
