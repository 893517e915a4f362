/*
 * Builds and sends DELETE, GET, multipart POST, PUT and form requests through Ktor and turns each
 * response into an Outcome. Each request picks its client from the isAuthorized flag, then sets
 * the method, URL, caller headers and any body before it is executed. A 2xx status becomes Success
 * with the body read as the requested type. Any other status becomes a failure that carries only
 * the status, or, when an error mapper is given, a MappedFailure built from the body text and the
 * status code. deleteOutcome, post and postWithBinaryData also report each finished response
 * together with its outcome.
 */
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
import a_plugin.DefaultDispatcher
import a_plugin.HttpClientHolder
import a_plugin.OutcomeMapper
import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import com.garrorio.mobile.core.interfaces.data.transfer.TransferHelpers
import io.ktor.client.request.get
import a_plugin.MultipartFormBody
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.request.request
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import a_plugin.BodyTypeSetter
import io.ktor.client.request.forms.submitForm
import io.ktor.http.Parameters
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf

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
    // The isAuthorized flag decides which client instance sends the request.
    val client = clientFor(isAuthorized)
    val requestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        url(urlString)
        // A body is attached only when a payload is given, and the reified T supplies its type to
        // setBody; with a null payload the DELETE goes out without a body.
        if (payload != null) {
            setBody<T>(payload)
        }
        headers.forEach { (key, value) ->
            header(key, value)
        }
        method = HttpMethod.Delete
    }

    // The executed response becomes the value that flatMap's onSuccess receives as it.
    HttpStatement(requestBuilder, client).execute()
}.flatMap(
    onSuccess = {
        SafeOutcome.safeOutcome {
            // For example, a 204 counts as success, so the body is read as T, while a 404 takes
            // the failure branch.
            if (it.status.isSuccess()) {
                Outcome.Success(it.body<T>())
            } else {
                // Without a mapper the failure carries only the status, for example the message
                // "Http request failed with status 404".
                if (mapHttpError == null) {
                    Outcome.Failure.ExceptionFailure(
                        Exception("Http error: ${it.status}"),
                        "Http request failed with status ${it.status.value}",
                    )
                } else {
                    val statusCode = it.status.value
                    // The error body is read as plain text and passed with the numeric status to
                    // RequestHelpers.mapError, whose result is wrapped in MappedFailure.
                    Outcome.Failure.MappedFailure(RequestHelpers.mapError(it.body<String>(), statusCode, mapHttpError))
                }
            }
        }.also { outcome -> observer.notifyCompleted(it, outcome) }
    },
)

/**
 * Sends a DELETE with an optional raw byte body on DefaultDispatcher.dispatcher. The response is
 * then turned into response data by HttpStatusUtils.fromResponseData, and
 * OutcomeMapper.toApiResult converts that into the returned Outcome.
 */
suspend fun HttpClientHolder.deleteWithResponseData(isAuthorized: Boolean, urlString: String, payload: ByteArray?, headers: Map<String, String>): Outcome {
    val dataResult = TransferHelpers.fromSuspendable(dispatcher = DefaultDispatcher.dispatcher) {
        val client = client(isAuthorized)
        val builder = HttpRequestBuilder().apply { method = HttpMethod.Delete; url(urlString) }
        payload?.let { builder.setBody(it) }
        for ((k, v) in headers) builder.header(k, v)
        builder.method = HttpMethod.Delete
        val response = HttpStatement(builder, client).execute()
        response
    }

    // Only the executed response reaches this step, where its status and data are interpreted.
    val httpResult = TransferHelpers.flatMap(dataResult) { response ->
        HttpStatusUtils.fromResponseData(response)
    }

    return OutcomeMapper.toApiResult(httpResult)
}

/**
 * Nothing here catches exceptions, so a failure in the request itself or in reading the body goes
 * straight to the caller instead of becoming an Outcome failure.
 */
suspend inline fun <reified T : Any, reified E : Any> HttpClientHolder.get(isAuthorized: Boolean, urlString: String, headers: Map<String, String>, noinline mapHttpError: ((String) -> E?)?): Outcome {
    val response = client(isAuthorized).get(urlString) {
        for ((k, v) in headers) header(k, v)
    }
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<T>())
    } else if (mapHttpError == null) {
        // Without a mapper the failure only carries the status
        Outcome.Failure.HttpFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    } else {
        // The mapper sees the raw error body text, handed over with the status by
        // RequestHelpers.mapErrorBody.
        val statusCode = response.status.value
        val body = response.body<String>()
        Outcome.Failure.MappedFailure(RequestHelpers.mapErrorBody(body, statusCode, mapHttpError))
    }
}

/**
 * Wraps the bytes and form fields in a MultipartFormBody and POSTs it. The caller's headers go
 * first, then the multipart Content-Type and Content-Length.
 */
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
        // The boundary must be the one the multipart body was encoded with, or the server cannot
        // split the parts, so it is read from the same object.
        header(HttpHeaders.ContentType, "multipart/form-data; boundary=${multipart.boundary}")
        // The length is the size of the serialized multipart bytes, so it matches what setBody
        // sends.
        header(HttpHeaders.ContentLength, multipart.toByteArray().size.toString())
        setBody(multipart.toByteArray())
    }
}


/**
 * Execution runs inside fromSuspendable. The response is mapped by mapBinaryResponse inside
 * safeOutcome, the listener is notified with the response and the mapped outcome, and that same
 * outcome is returned.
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


/**
 * Works like post, but the body is a multipart upload of the given bytes, filename, part content
 * type and form fields, built by executeBinaryRequest.
 */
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


/**
 * A success status returns the body read as T. Otherwise, without a mapper, the failure carries
 * only the status. With a mapper, for example a 500, it is called with the pair of body text and
 * 500, and whatever it returns, even null, is wrapped in MappedFailure.
 */
suspend inline fun <reified T : Any?> mapBinaryResponse(
    response: HttpResponse,
    noinline mapHttpError: ((Pair<String, Int>) -> T?)? = null
): Outcome<T> {
    if (response.status.isSuccess()) {
        return Outcome.Success(response.body())
    }

    if (mapHttpError == null) {
        return Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            message = "Http request failed with status ${response.status.value}"
        )
    }
    val statusCode = response.status.value
    return Outcome.Failure.MappedFailure(
        mapHttpError.invoke(
            response.body<String>() to statusCode
        )
    )
}

/**
 * The PUT runs through executePut on DefaultDispatcher.instance. Its response is interpreted by
 * HttpStatusUtils.fromResponseData, and OutcomeMapper.map converts that into the returned Outcome.
 */
suspend fun RequestExecutor.putWithResponseData(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>
): Outcome {
    val result = TransferHelpers.fromSuspendable(DefaultDispatcher.instance) {
        executePut(this@putWithResponseData, isAuthorized, urlString, payload, headers)
    }
    val responseData = TransferHelpers.flatMap(result) { response ->
        HttpStatusUtils.fromResponseData(response)
    }
    return OutcomeMapper.map(responseData)
}

/**
 * The opt-in is needed because body and bodyType are assigned on the builder directly.
 */
@OptIn(InternalAPI::class)
private suspend fun executePut(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>
): HttpResponse {
    val client = executor.getClient(isAuthorized)
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Put
    builder.url(urlString)
    if (payload != null) {
        // Outgoing content is sent as is; any other body also carries its type
        when (payload as Any) {
            is OutgoingContent -> {
                builder.body = payload
                builder.bodyType = null
            }
            else -> {
                builder.body = payload
                // If the type lookup throws, a null type is handed to BodyTypeSetter instead of
                // failing the request.
                val type: KType? = try {
                    typeOf<ByteArray>()
                } catch (e: Throwable) {
                    null
                }
                // This records ByteArray as the body's class and type on the builder, so the bytes
                // are sent as a byte array body.
                BodyTypeSetter.setBodyWithType(ByteArray::class, type, builder)
            }
        }
    }
    // Caller headers are added after the body has been set and before the statement is executed.
    headers.forEach { (key, value) -> builder.header(key, value) }
    builder.method = HttpMethod.Put
    val statement = HttpStatement(builder, client)
    return statement.execute()
}

/**
 * Sends the parameters with Ktor's submitForm. With encodeInQuery it makes a GET with the
 * parameters in the URL query; otherwise it makes a POST with a URL-encoded form body. Caller
 * headers are added in the request block.
 */
private suspend fun submitFormRequest(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    encodeInQuery: Boolean,
    formParameters: Map<String, String>,
    headers: Map<String, String>
): HttpResponse {
    val client = executor.getClient(isAuthorized)
    // Each map key becomes one form parameter holding a single value.
    val parameters = Parameters.build {
        formParameters.forEach { (key, value) -> append(key, value) }
    }
    return client.submitForm(
        url = urlString,
        formParameters = parameters,
        encodeInQuery = encodeInQuery
    ) {
        headers.forEach { (key, value) -> header(key, value) }
    }
}

/**
 * Converts a form response like the other helpers. A success status yields the body as T.
 * Otherwise the raw body text and status go through RequestHelpers.applyErrorMapper into a
 * MappedFailure, or, with no mapper, into a status-only failure.
 */
private suspend inline fun <reified T> submitFormOutcome(
    response: HttpResponse,
    mapHttpError: ((String) -> Any?)?
): Outcome {
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<T>())
    } else {
        val errorMapper = mapHttpError
        if (errorMapper != null) {
            val statusValue = response.status.value
            val body = response.body<String>()
            Outcome.Failure.MappedFailure(RequestHelpers.applyErrorMapper(body, statusValue, errorMapper))
        } else {
            Outcome.Failure.ExceptionFailure(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}"
            )
        }
    }
}
