/*
 * Builds and runs a cook-today POST. The client is chosen by isAuthorized, and the URL, the
 * optional body and the headers are set on one HttpRequestBuilder. The prepared request is then
 * executed, and the raw HttpResponse is returned without its status being checked.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.BodyTypeSetter
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.CookTodayDto
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.InternalAPI
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Sends the cook-today POST request to [urlString] with the given headers.
 *
 * A non-null [payload] is sent as the body; unless it is already
 * [OutgoingContent], it is typed as [CookTodayDto] for serialization.
 */
@OptIn(InternalAPI::class)
internal suspend fun cookTodayRequest(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): HttpResponse {
    val client = executor.getClient(isAuthorized)
    val builder = HttpRequestBuilder()
    RequestHelpers.setPostUrl(HttpMethod.Companion, builder, builder, urlString)
    if (payload != null) {
        if (payload is OutgoingContent) {
            // OutgoingContent is sent as it is, so bodyType is cleared instead of describing a
            // DTO.
            builder.body = payload
            builder.bodyType = null
        } else {
            builder.body = payload
            // If typeOf throws, null is passed and applyBodyType gets only CookTodayDto::class.
            // Any payload that is not OutgoingContent is typed as CookTodayDto, whatever its
            // runtime class.
            val type: KType? = try {
                typeOf<CookTodayDto>()
            } catch (e: Throwable) {
                null
            }
            BodyTypeSetter.applyBodyType(CookTodayDto::class, type, builder)
        }
    }
    // Each map entry is added as one header after the body is set; an empty map adds none.
    for ((key, value) in headers) {
        builder.header(key, value)
    }

    return RequestHelpers.preparePost(HttpMethod.Companion, builder, builder, client).execute()
}
