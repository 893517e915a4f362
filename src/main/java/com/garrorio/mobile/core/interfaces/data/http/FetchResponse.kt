/*
 * Sends a byte payload with the caller's headers through a client chosen by the authorization
 * flag, and returns the HttpResponse as received. The builder gets the URL first, then the body
 * and its type info, then the headers, before it is prepared and executed.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.BodyTypeSetter
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Builds and executes the POST request and returns the raw [HttpResponse].
 */
internal suspend fun RequestExecutor.fetchResponse(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>
): HttpResponse {
    // The isAuthorized flag picks which client instance is used; the finished builder is executed
    // on it at the end.
    val client: HttpClient = this.getClient(isAuthorized)
    val requestBuilder: HttpRequestBuilder = HttpRequestBuilder()
    RequestHelpers.postToUrl(HttpMethod.Companion, requestBuilder, requestBuilder, urlString)
    // A null payload leaves the body unset, so only the URL and headers are sent.
    if (payload != null) {
        if ((payload as Any) is OutgoingContent) {
            requestBuilder.body = payload
            requestBuilder.bodyType = null
        } else {
            requestBuilder.body = payload
            // The reified type may be unavailable at runtime; fall back to no type then.
            val type: KType? = try {
                typeOf<ByteArray>()
            } catch (e: Throwable) {
                null
            }
            // The type info is recorded with the ByteArray class even when the fallback has made
            // type null.
            BodyTypeSetter.applyTypeInfo(ByteArray::class, type, requestBuilder)
        }
    }
    // Map keys are unique, so each header name is added once, with its value unchanged.
    headers.forEach { (key: String, value: String) ->
        requestBuilder.header(key = key, value = value)
    }
    // The response is returned as received, with no status check in this function.
    return RequestHelpers.preparePost(HttpMethod.Companion, requestBuilder, requestBuilder, client).execute()
}
