/*
 * Builds a request for a cook-today option, sends it through the client the executor picks for the
 * authorization flag, and returns the raw HttpResponse. URL, body and headers are all set on one
 * HttpRequestBuilder, which is then passed to RequestHelpers.preparePost and executed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.BodyTypeSetter
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.CookTodayOptionDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import kotlin.reflect.typeOf

internal suspend inline fun postCookTodayOption(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: kotlin.collections.Map<*, *>,
): HttpResponse {
    // The client is chosen before the builder is filled and is only joined to it in preparePost.
    val client = executor.clientFor(isAuthorized)
    return HttpRequestBuilder().apply {
        RequestHelpers.postToUrl(HttpMethod.Companion, this, this, urlString)
        // A null payload skips body setup entirely, so the builder keeps Ktor's default empty
        // body.
        if (payload != null) {
            if (payload == null) {
                body = NullBody
                BodyTypeSetter.setBodyType(
                    CookTodayOptionDto::class,
                    typeOf<CookTodayOptionDto>(),
                    this,
                )
            } else if (payload is OutgoingContent) {
                // OutgoingContent is already encoded, so it is sent as-is and bodyType is cleared.
                body = payload
                bodyType = null
            } else {
                // Any other non-null payload is typed as CookTodayOptionDto for the content
                // serializer, whatever its real class.
                body = payload
                BodyTypeSetter.setBodyType(
                    CookTodayOptionDto::class,
                    typeOf<CookTodayOptionDto>(),
                    this,
                )
            }
        }
        // Each key and value is cast to String, so a map holding any other type throws
        // ClassCastException before the request is sent.
        headers.forEach { (key, value) -> header(key as String, value as String) }
    }.let { builder -> RequestHelpers.preparePost(HttpMethod.Companion, builder, builder, client).execute() }
}
