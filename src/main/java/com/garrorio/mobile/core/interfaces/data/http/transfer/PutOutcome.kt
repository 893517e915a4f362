/*
 * Sends a PUT request through a RequestExecutor and turns the HTTP response into an Outcome of the
 * reified type R. putOutcome wraps executePutRequest in execute, then passes the response to
 * respondWithOutcome through flatMap.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.execute
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap

internal suspend inline fun <reified T, reified R> RequestExecutor.putOutcome(
    isAuthorized: Boolean,
    mapHttpError: ((HttpError) -> HttpErrorCode)? = null,
    urlString: String,
    payload: T,
    headers: Map<String, String>
): Outcome<R> =
    execute {
        executePutRequest(isAuthorized, urlString, payload, headers)
    }.flatMap {
        this.respondWithOutcome<R>(mapHttpError, it)
    }

internal suspend inline fun <reified T, reified R> RequestExecutor.put(
    urlString: String,
    payload: T,
    headers: Map<String, String>,
    isAuthorized: Boolean
): Outcome<R> =
    putOutcome<T, R>(
        isAuthorized = isAuthorized,
        urlString = urlString,
        payload = payload,
        headers = headers
    )
