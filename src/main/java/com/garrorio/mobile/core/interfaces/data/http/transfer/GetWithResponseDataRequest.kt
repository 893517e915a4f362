/*
 * Builds a request to urlString with every supplied header and executes it with the executor's
 * client for the chosen authorization mode. No method is set, so Ktor's default GET applies.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.RequestExecutor
import io.ktor.client.statement.HttpStatement

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

internal class GetWithResponseDataRequest(
    private val executor: RequestExecutor,
    private val isAuthorized: Boolean,
    private val urlString: String,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): HttpResponse {
        val client = executor.getClient(isAuthorized)
        val builder = HttpRequestBuilder()
        return builder.apply {
            url(urlString)
            // The qualified this is required: inside apply, a bare headers would resolve to the
            // builder's own headers.
            this@GetWithResponseDataRequest.headers.forEach { (key, value) -> header(key, value) }
        }.let {
            // apply returns its receiver, so this is the same builder that was configured above.
            HttpStatement(builder, client)
        }.execute()
    }
}
