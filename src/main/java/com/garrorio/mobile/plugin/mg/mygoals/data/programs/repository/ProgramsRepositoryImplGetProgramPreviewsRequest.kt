package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * Same GET flow as sendProgramRequest. isAuthorized is passed to getClient, and each map entry
 * is sent as a header.
 */
internal suspend fun ProgramsRepositoryImpl.sendProgramPreviewsRequest(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>
): HttpResponse {
    val client = executeRequest.getClient(isAuthorized)
    return client.request {
        method = HttpMethod.Get
        url(urlString)
        headers.forEach { (k, v) -> header(k, v) }
    }
}
