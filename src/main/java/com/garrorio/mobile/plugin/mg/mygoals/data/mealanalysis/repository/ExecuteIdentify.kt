/*
 * Sends one HTTP request for the identify call and returns the raw response without checking its
 * status. A client is picked by whether the call is authorized, and a fresh request builder gets
 * the URL, an optional body and the given headers before the statement is executed.
 * postIdentifyOutcome calls this and turns the result into an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.BodyTypeSetter
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent

import kotlin.reflect.typeOf

// region Request execution

internal suspend fun executeIdentify(
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>
): HttpResponse {
    val client = requestExecutor.client(isAuthorized)
    val request = HttpRequestBuilder().apply {
        RequestHelpers.postToUrl(HttpMethod.Companion, this, this, urlString)
        if (payload != null) {
            // Ready-made OutgoingContent gets no body type, so the client sends it as it is; any
            // other payload gets its type set through BodyTypeSetter.
            if (payload is OutgoingContent) {
                body = payload
                bodyType = null
            } else {
                body = payload
                // The type is left null when it cannot be resolved at runtime
                BodyTypeSetter.applyBodyType(Any::class, runCatching { typeOf<Any>() }.getOrNull(), this)
            }
        }
        // Each map entry becomes one request header; an empty map adds none.
        for ((key, value) in headers) {
            header(key, value)
        }
    }

    return RequestHelpers.postStatement(HttpMethod.Companion, request, request, client).execute()
}

// endregion
