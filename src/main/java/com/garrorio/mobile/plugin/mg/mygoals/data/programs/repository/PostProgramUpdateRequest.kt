/*
 * Builds one POST request for program updates on the client that getClient returns for the given
 * authorization flag, and returns the raw response without checking its status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.RequestExecutor
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

suspend fun postProgramUpdateRequest(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: ProgramUpdatesDto?,
    headers: Map<String, String>,
): HttpResponse {
    val client = executeRequest.getClient(isAuthorized)
    return client.preparePost(urlString) {
        // A null payload sends the POST with no body.
        payload?.let {
            setBody(it)
        }
        // Every header in the map is added to the request, in the map's iteration order.
        headers.forEach { (key, value) ->
            header(key, value)
        }
    }.execute()
}
