package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * Sends a GET to urlString. isAuthorized goes straight to getClient, and each map entry becomes
 * one request header.
 */
internal suspend fun ProgramsRepositoryImpl.sendProgramRequest(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>
): HttpResponse {
    val client = executeRequest.getClient(
        isAuthorized
    )
    return client.request {
        method = HttpMethod.Get
        url(urlString)
        // A map holds each key once, so each header name is added with a single value.
        headers.forEach { (k, v) -> header(k, v) }
    }
}
