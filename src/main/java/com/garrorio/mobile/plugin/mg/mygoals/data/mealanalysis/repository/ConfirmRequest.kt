/*
 * Sends one HTTP request for the confirm step: a client from the executor, a builder holding the
 * URL and every given header, then a statement prepared by the shared helper.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

internal suspend fun sendConfirmRequest(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
): HttpResponse {
    val client = executor.createClient(isAuthorized)
    val builder = HttpRequestBuilder()
    builder.url(urlString)
    // Each map entry becomes one header on the builder; an empty map adds none.
    headers.forEach { (k, v) -> builder.header(k, v) }
    // Shared helper turns the configured builder into a statement for this client
    val statement = RequestHelpers.prepareStatement(HttpMethod.Companion, builder, builder, client)
    return statement.execute()
}
