/*
 * Sends an HTTP GET through the client that getClient picks for the authorized flag, adds every
 * entry of headers as a request header, and returns the executed response.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

internal suspend fun RequestExecutor.performRequest(
    authorized: Boolean,
    urlString: String,
    headers: Map<String, String>
): HttpResponse {
    val customClient = getClient(authorized)
    return customClient.prepareGet {
        url(urlString)
        // An empty map adds no headers.
        headers.forEach { (key, value) ->
            header(key, value)
        }
    }.execute()
}
