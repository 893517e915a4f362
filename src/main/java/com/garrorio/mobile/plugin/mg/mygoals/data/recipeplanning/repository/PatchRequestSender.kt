/*
 * Sends a PATCH for a planned-recipe update through the client chosen by isAuthorized. It returns
 * the raw HttpResponse without checking the status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.RequestExecutor

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeDto

import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

object PatchRequestSender {

    suspend operator fun invoke(
        executeRequest: RequestExecutor,
        isAuthorized: Boolean,
        urlString: String,
        payload: UpdatePlannedRecipeDto?,
        headers: Map<String, String>
    ): HttpResponse = executeRequest.getClient(isAuthorized).request(urlString) {
        method = HttpMethod.Patch
        // A null payload sends the PATCH with no body set.
        if (payload != null) {
            setBody(payload)
        }
        // Each map entry is added with header(), which appends, so these values join any defaults
        // the client already adds for the same name.
        headers.forEach { (key, value) ->
            header(key, value)
        }
        method = HttpMethod.Patch
    }
}
