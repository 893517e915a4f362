/*
 * Sends the confirm POST with the Ktor client that getClient picks for isAuthorized. It adds the
 * optional body and every supplied header, then returns the raw HttpResponse without checking its
 * status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.RequestExecutor
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

suspend fun postConfirmRequest(executeRequest: RequestExecutor, isAuthorized: Boolean, urlString: String, payload: ConfirmDto?, headers: Map<String, String>): HttpResponse {
    val client = executeRequest.getClient(isAuthorized)
    return client.post(urlString) {
        // When the payload is null, the POST is sent with no body set.
        payload?.let {
            setBody(it)
        }
        headers.forEach { (key, value) ->
            header(key, value)
        }
    }
}
