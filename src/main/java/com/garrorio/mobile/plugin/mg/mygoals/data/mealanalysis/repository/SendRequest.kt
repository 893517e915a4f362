/*
 * Builds a request for urlString with each given header, picks the client by isAuthorized, and
 * executes it through RequestHelpers.getStatement, returning the raw response without checking its
 * status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

internal suspend fun RequestExecutor.sendRequest(
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
): HttpResponse {
    val client = client(isAuthorized)
    val builder = HttpRequestBuilder()
    builder.url(urlString)
    // Each map entry adds one header, and an empty map adds none.
    headers.forEach { (key, value) -> builder.header(key, value) }
    return RequestHelpers.getStatement(HttpMethod.Companion, builder, builder, client).execute()
}
