/*
 * Sends the meal analysis as a POST through the client picked by isAuthorized and returns the raw
 * HttpResponse, leaving status checks to logMealAnalysisResponseBlock.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.RequestExecutor
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.LogMealAnalysisDto
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

internal suspend fun logMealAnalysisRequestBlock(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    payload: LogMealAnalysisDto?,
    headers: Map<String, String>
): HttpResponse = executeRequest.getClient(isAuthorized).preparePost(urlString) {
    // A null payload still sends the POST, just with no body set.
    if (payload != null) {
        setBody(payload)
    }
    // Map keys are unique, so each header name is added once.
    for ((key, value) in headers) {
        header(key, value)
    }
}.execute()
