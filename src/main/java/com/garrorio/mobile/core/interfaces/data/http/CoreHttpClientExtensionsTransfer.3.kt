package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.DefaultDispatcher
import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import a_plugin.toOutcome
import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import com.garrorio.mobile.core.interfaces.data.transfer.flatMap
import com.garrorio.mobile.core.interfaces.data.transfer.fromSuspendable
import io.ktor.client.call.body
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.isSuccess

/**
 * The call runs on DefaultDispatcher.instance, and the response goes through
 * HttpStatusUtils.fromResponseData before becoming an Outcome.
 */
internal suspend fun RequestExecutor.putWithResponseData(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
): Outcome = fromSuspendable(DefaultDispatcher.instance) {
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

internal suspend fun submitFormRequest(
    holder: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    encodeInQuery: Boolean,
    formParameters: Map<String, String>,
    headers: Map<String, String>,
): HttpResponse {
    val client = holder.getClient(isAuthorized)
    // When encodeInQuery is true, Ktor sends the parameters in the URL query with GET; otherwise
    // they go as a form-encoded POST body.
    return client.submitForm(
        url = urlString,
        formParameters = Parameters.build {
            // Map keys are unique, so each form field is sent once.
            formParameters.forEach { (key, value) -> append(key, value) }
        },
        encodeInQuery = encodeInQuery,
    ) {
        headers.forEach { (key, value) -> header(key, value) }
    }
}

/**
 * Reified T lets body<T>() pick the decoder at each call site. The mapper is noinline because it
 * is handed on to applyErrorMapper as a value.
 */
internal suspend inline fun <reified T> mapFormResponse(
    response: HttpResponse,
    noinline mapHttpError: ((String) -> Any?)?,
): Outcome = if (response.status.isSuccess()) {
    // Only 2xx statuses count as success and are decoded as T.
    Outcome.Success(response.body<T>())
} else if (mapHttpError != null) {
    // The status code is read before the error body.
    val statusCode = response.status.value
    Outcome.Failure.MappedFailure(
        RequestHelpers.applyErrorMapper(response.body<String>(), statusCode, mapHttpError),
    )
} else {
    // With no mapper, the failure keeps only the status, not the error body.
    Outcome.Failure.ExceptionFailure(
        Exception("Http error: ${response.status}"),
        "Http request failed with status ${response.status.value}",
    )
}
