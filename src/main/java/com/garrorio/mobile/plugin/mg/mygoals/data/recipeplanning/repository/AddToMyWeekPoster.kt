/*
 * Runs the add-to-my-week POST and turns its result into an Outcome: the request runs inside
 * OutcomeFactory.fromSuspendable, and flatMap passes the resulting response to
 * addToMyWeekResponseHandler.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap

/**
 * Executes the add-to-my-week POST request and maps its response through
 * [addToMyWeekResponseHandler].
 */
internal suspend fun addToMyWeekPoster(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((String) -> Any?)?,
    urlString: String,
    payload: Any?,
    headers: Map<String, String>,
): Outcome<*> = OutcomeFactory
    .fromSuspendable {
        // mapHttpError is not given to the request; it is used only later, when the handler reads
        // the response body.
        addToMyWeekRequest(
            executor = executor,
            isAuthorized = isAuthorized,
            urlString = urlString,
            payload = payload,
            headers = headers,
        )
    }
    .flatMap { response -> addToMyWeekResponseHandler(response, mapHttpError, executor) }
