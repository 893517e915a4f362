/*
 * Sends a POST to urlString with a client that the executor creates for the given authorization
 * flag. It adds every header entry and returns the raw HttpResponse without checking its status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

class RemoveFlexOptionRequest(
    private val executeRequest: RequestExecutor,
    private val isAuthorized: Boolean,
    private val urlString: String,
    private val payload: Unit?,
    private val headers: Map<String, String>,
) {
    suspend operator fun invoke(): HttpResponse {
        val client = executeRequest.createClient(isAuthorized)
        return client.post(urlString) {
            // A null payload sends no body; because the type is Unit?, Unit is the only other
            // possible value.
            if (payload != null) setBody(payload)
            headers.forEach { (key, value) -> header(key, value) }
        }
    }
}
