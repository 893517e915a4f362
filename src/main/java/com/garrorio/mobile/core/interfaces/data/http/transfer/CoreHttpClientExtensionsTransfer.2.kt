package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.DefaultDispatcher
import a_plugin.HttpClientHolder
import a_plugin.OutcomeMapper
import a_plugin.RequestHelpers
import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import com.garrorio.mobile.core.interfaces.data.transfer.TransferHelpers
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess

suspend fun HttpClientHolder.deleteWithResponseData(isAuthorized: Boolean, urlString: String, payload: ByteArray?, headers: Map<String, String>): Outcome {
    val dataResult = TransferHelpers.fromSuspendable(dispatcher = DefaultDispatcher.dispatcher) {
        val client = client(isAuthorized)
        val builder = HttpRequestBuilder().apply { method = HttpMethod.Delete; url(urlString) }
        // A null payload sends the DELETE with no body.
        payload?.let { builder.setBody(it) }
        for ((k, v) in headers) builder.header(k, v)
        builder.method = HttpMethod.Delete
        val response = HttpStatement(builder, client).execute()
        response
    }

    val httpResult = TransferHelpers.flatMap(dataResult) { response ->
        HttpStatusUtils.fromResponseData(response)
    }

    return OutcomeMapper.toApiResult(httpResult)
}

/**
 * T and E are reified so the body can be decoded as T inline, while mapHttpError is noinline
 * because it is handed on to RequestHelpers.mapErrorBody.
 */
suspend inline fun <reified T : Any, reified E : Any> HttpClientHolder.get(isAuthorized: Boolean, urlString: String, headers: Map<String, String>, noinline mapHttpError: ((String) -> E?)?): Outcome {
    val response = client(isAuthorized).get(urlString) {
        for ((k, v) in headers) header(k, v)
    }
    // Any 2xx status counts as success.
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<T>())
    } else if (mapHttpError == null) {
        // Without a mapper the failure only carries the status
        Outcome.Failure.HttpFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    } else {
        val statusCode = response.status.value
        // On failure the body is read as raw text rather than T, so error payloads shaped unlike T
        // can still reach the mapper.
        val body = response.body<String>()
        Outcome.Failure.MappedFailure(RequestHelpers.mapErrorBody(body, statusCode, mapHttpError))
    }
}
