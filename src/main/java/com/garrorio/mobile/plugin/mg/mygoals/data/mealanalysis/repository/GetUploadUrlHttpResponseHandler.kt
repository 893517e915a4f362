/*
 * Turns an upload-URL HttpResponse into an Outcome by running getUploadUrlResponseBlock inside
 * SafeOutcome.safeOutcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import shared_plugin.HttpClientHolder
import a_plugin.Outcome
import shared_plugin.ResponseWriter
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

internal suspend fun getUploadUrlHttpResponseHandler(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?,
    executeRequest: HttpClientHolder
): Outcome<*> = SafeOutcome.safeOutcome {
        getUploadUrlResponseBlock(response, mapHttpError)
    }.also { outcome ->
        // Pass the response and its outcome on to the holder's observer
        ResponseWriter.report(executeRequest.observer, response, outcome)
    }
