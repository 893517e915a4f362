/*
 * Builds and runs a DELETE request with the client the holder returns for the isAuthorized flag,
 * attaches an optional body and every header from the map, and returns the raw HttpResponse
 * without checking its status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import plugincommon.HttpClientHolder

import io.ktor.client.request.header
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

internal class DeletePlannedRecipeRequestBlock(
    private val httpClientHolder: HttpClientHolder,
    private val isAuthorized: Boolean,
    private val urlString: String,
    private val payload: Any?,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): HttpResponse {
        val client = httpClientHolder.httpClient(isAuthorized)
        val statement = client.prepareDelete {
            method = HttpMethod.Delete
            url(urlString)
            // A local copy lets the null check and type check below smart-cast the value.
            val payload = payload
            if (payload != null) {
                // OutgoingContent is already encoded, so it is set as is; a null payload leaves
                // the request without a body.
                if (payload is OutgoingContent) {
                    setBody(payload)
                } else {
                    // Other payloads are sent with their serializer found from the value.
                    setBody(payload, typeInfo<Any>())
                }
            }
            // Each map entry becomes one header, and an empty map adds none.
            headers.forEach { header(it.key, it.value) }
        }

        // The response is returned for any status, error codes included, so the caller decides
        // what counts as failure.
        return statement.execute()
    }
}
