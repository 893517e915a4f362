/*
 * Builds and sends a DELETE request with Ktor. The executor supplies the client according to the
 * authorization flag. The HttpRequestBuilder gets the URL, an optional body and the headers, and
 * executing it as an HttpStatement returns the raw response.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.BodyTypeSetter
import a_plugin.RequestExecutor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal suspend fun executeDeleteRequest(
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): HttpResponse {
    val client = requestExecutor.getClient(isAuthorized)
    val builder = HttpRequestBuilder().apply {
        method = HttpMethod.Delete
        url(urlString)
        // A null payload sends no body. OutgoingContent is already serialized, so its body type is
        // cleared, while any other payload has its body type set through BodyTypeSetter.
        payload?.let { bodyPayload ->
            if (bodyPayload is OutgoingContent) {
                body = bodyPayload
                bodyType = null
            } else {
                body = bodyPayload
                val type: KType? = try {
                    typeOf<Unit>()
                } catch (e: Throwable) {
                    null
                }
                BodyTypeSetter.setBodyType(Unit::class, type, this)
            }
        }
        headers.forEach { (key, value) ->
            header(key, value)
        }
        method = HttpMethod.Delete
    }
    return HttpStatement(builder, client).execute()
}
