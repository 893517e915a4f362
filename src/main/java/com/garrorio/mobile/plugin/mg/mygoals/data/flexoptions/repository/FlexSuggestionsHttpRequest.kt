/*
 * Sends a flex-suggestions GET the same way as flexOptionsHttpRequest: the authorization flag
 * picks the executor's client, and the raw response is returned.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.RequestExecutor
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

internal suspend fun flexSuggestionsHttpRequest(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
): HttpResponse {
    val client = executeRequest.getClient(isAuthorized)
    return client.get {
        url(urlString)
        // Each map entry becomes one header.
        headers.forEach { (key, value) -> header(key, value) }
    }
}
