package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.BodyTypeSetter
import a_plugin.DefaultDispatcher
import a_plugin.Outcome
import a_plugin.OutcomeMapper
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import com.garrorio.mobile.core.interfaces.data.transfer.TransferHelpers
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf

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
    // With a null payload the PUT goes out with no body.
    if (payload != null) {
        // Outgoing content is sent as is; any other body also carries its type
        when (payload as Any) {
            is OutgoingContent -> {
                builder.body = payload
                builder.bodyType = null
            }
            else -> {
                builder.body = payload
                // If typeOf throws, the type stays null, and setBodyWithType still gets the
                // ByteArray class.
                val type: KType? = try {
                    typeOf<ByteArray>()
                } catch (e: Throwable) {
                    null
                }
                BodyTypeSetter.setBodyWithType(ByteArray::class, type, builder)
            }
        }
    }
    headers.forEach { (key, value) -> builder.header(key, value) }
    builder.method = HttpMethod.Put
    val statement = HttpStatement(builder, client)
    // This returns the response whatever its status. The caller judges success.
    return statement.execute()
}

private suspend fun submitFormRequest(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    encodeInQuery: Boolean,
    formParameters: Map<String, String>,
    headers: Map<String, String>
): HttpResponse {
    val client = executor.getClient(isAuthorized)
    // Each map key is unique, so each form name is appended once, with one value.
    val parameters = Parameters.build {
        formParameters.forEach { (key, value) -> append(key, value) }
    }
    // When encodeInQuery is true, the parameters go into the URL query and not into a form-encoded
    // body.
    return client.submitForm(
        url = urlString,
        formParameters = parameters,
        encodeInQuery = encodeInQuery
    ) {
        headers.forEach { (key, value) -> header(key, value) }
    }
}

/**
 * T is reified so that body<T>() can decode the success body to the caller's type at runtime.
 */
private suspend inline fun <reified T> submitFormOutcome(
    response: HttpResponse,
    mapHttpError: ((String) -> Any?)?
): Outcome {
    // Any 2xx status counts as success. Every other status takes the failure branch.
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<T>())
    } else {
        val errorMapper = mapHttpError
        if (errorMapper != null) {
            val statusValue = response.status.value
            // On an error status the body is read as text and passed, with the numeric status, to
            // the caller's mapper.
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
