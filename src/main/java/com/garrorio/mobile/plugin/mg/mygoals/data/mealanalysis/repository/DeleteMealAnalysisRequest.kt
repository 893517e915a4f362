/*
 * Sends a DELETE request through the client that requestExecutor picks for the isAuthorized flag.
 * It sets the URL, any body and the extra headers, and returns the raw HttpResponse without
 * checking its status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.RequestExecutor

import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * Builds and executes the DELETE request with the optional body and the extra headers.
 */
internal data class DeleteMealAnalysisRequest(
    private val requestExecutor: RequestExecutor,
    private val isAuthorized: Boolean,
    private val urlString: String,
    private val payload: Unit?,
    private val headers: Map<String, String>,
) : suspend () -> HttpResponse {
    override suspend fun invoke(): HttpResponse {
        val client = requestExecutor.clientFor(isAuthorized)
        return client.request {
            method = HttpMethod.Delete
            url(urlString)
            // A null payload sends no body.
            payload?.let { setBody(it) }
            // Each map entry becomes one header, and an empty map adds none.
            headers.forEach { (name, value) ->
                header(name, value)
            }
            method = HttpMethod.Delete
        }
    }
}
