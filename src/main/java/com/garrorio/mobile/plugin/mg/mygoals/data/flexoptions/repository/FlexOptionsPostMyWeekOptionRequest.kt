/*
 * Builds and sends a POST that can carry a MyWeekOptionDto. It picks the client by isAuthorized,
 * sets the method and URL, attaches the payload only when it is non-null, and adds each header. It
 * then executes the request through executePost and returns the raw HttpResponse.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.RequestExecutor
import plugin.executePost
import plugin.postToUrl

import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.MyWeekOptionDto

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

internal class FlexOptionsPostMyWeekOptionRequest(
    private val executeRequest: RequestExecutor,
    private val isAuthorized: Boolean,
    private val urlString: String,
    private val payload: MyWeekOptionDto?,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): HttpResponse {
        val resolvedClient = executeRequest.clientFor(isAuthorized)
        val requestBuilder = HttpRequestBuilder()
        HttpMethod.postToUrl(requestBuilder, requestBuilder, urlString)
        // A null payload leaves the request without a body. The reified type lets setBody record
        // MyWeekOptionDto as the body type for serialization.
        requestBuilder.addOptionalPayload(payload)
        headers.forEach { (key, value) ->
            requestBuilder.header(key, value)
        }
        return HttpMethod.executePost(requestBuilder, requestBuilder, resolvedClient).execute()
    }

    private inline fun <reified Body : Any> HttpRequestBuilder.addOptionalPayload(payload: Body?) {
        payload?.let { setBody<Body>(it) }
    }
}
