/*
 * Sends one HTTP request for the identify step and returns the raw response, using the same steps
 * as the confirm request sender, with no mapping or notification here.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

internal suspend fun sendIdentifyRequest(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
): HttpResponse {
    val client = executor.createClient(isAuthorized)
    val builder = HttpRequestBuilder()
    builder.url(urlString)
    // Headers are applied in the map's iteration order; none are added when the map is empty.
    headers.forEach { (k, v) -> builder.header(k, v) }
    // Shared helper turns the configured builder into a statement for this client
    val statement = RequestHelpers.prepareStatement(HttpMethod.Companion, builder, builder, client)
    return statement.execute()
}
