package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.MultipartFormBody
import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

internal suspend fun RequestExecutor.executeBinaryRequest(
    isAuthorized: Boolean,
    payload: ByteArray,
    formFields: Map<String, String> = emptyMap(),
    contentType: String,
    filename: String,
    urlString: String,
    headers: Map<String, String>
): HttpResponse {
    val client = client(isAuthorized)
    val multipart = MultipartFormBody(
        payload = payload,
        formFields = formFields,
        partContentType = contentType,
        filename = filename
    )

    return client.request(urlString) {
        method = HttpMethod.Post
        headers.forEach { (key, value) -> header(key, value) }
        // The boundary must be the one the encoded body uses, or the server cannot split the
        // parts.
        header(HttpHeaders.ContentType, "multipart/form-data; boundary=${multipart.boundary}")
        // The length comes from the encoded multipart body, not from payload, because the boundary
        // lines and form fields add bytes.
        header(HttpHeaders.ContentLength, multipart.toByteArray().size.toString())
        setBody(multipart.toByteArray())
    }
}


/**
 * Inline with reified T so that response.body<T>() knows the target type at runtime.
 */
internal suspend inline fun <reified T> RequestExecutor.post(
    urlString: String,
    payload: Any,
    headers: Map<String, String>,
    isAuthorized: Boolean,
    noinline mapHttpError: ((Pair<String, Int>) -> T?)? = null
): Outcome<T?> = Outcome.fromSuspendable {
    executePostRequest(isAuthorized, urlString, payload, headers)
}.flatMap { response ->
    val outcome = Outcome.safeOutcome {
        mapBinaryResponse(response, mapHttpError)
    }
    // Reports the finished request together with its mapped outcome
    notifyCompleted(responseListener, response, outcome)
    outcome
}


internal suspend inline fun <reified T> RequestExecutor.postWithBinaryData(
    urlString: String,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    headers: Map<String, String>,
    isAuthorized: Boolean,
    noinline mapHttpError: ((Pair<String, Int>) -> T?)? = null
): Outcome<T?> = Outcome.fromSuspendable {
    executeBinaryRequest(isAuthorized, payload, formFields, contentType, filename, urlString, headers)
}.flatMap { response ->
    val outcome = Outcome.safeOutcome {
        mapBinaryResponse(response, mapHttpError)
    }
    // Reports the finished request together with its mapped outcome
    notifyCompleted(responseListener, response, outcome)
    outcome
}


suspend inline fun <reified T : Any?> mapBinaryResponse(
    response: HttpResponse,
    noinline mapHttpError: ((Pair<String, Int>) -> T?)? = null
): Outcome<T> {
    // Any 2xx status is treated as success, and the body is deserialized as T.
    if (response.status.isSuccess()) {
        return Outcome.Success(response.body())
    }

    // Without a mapper, any non-2xx status becomes an ExceptionFailure carrying the status.
    if (mapHttpError == null) {
        return Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            message = "Http request failed with status ${response.status.value}"
        )
    }
    // The mapper gets the raw body text and the status, e.g. ("not found", 404); a null result
    // still becomes a MappedFailure.
    val statusCode = response.status.value
    return Outcome.Failure.MappedFailure(
        mapHttpError.invoke(
            response.body<String>() to statusCode
        )
    )
}
