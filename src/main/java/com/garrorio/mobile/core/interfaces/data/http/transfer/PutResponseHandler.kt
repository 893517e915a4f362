package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted

import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome

import io.ktor.client.statement.HttpResponse

// Maps the response to an outcome and reports both to the logger
internal suspend inline fun <reified R> RequestExecutor.respondWithOutcome(
    mapHttpError: ((HttpError) -> HttpErrorCode)?,
    response: HttpResponse
): Outcome<R> =
    safeOutcome { response.toOutcome<R>(mapHttpError) }.also {
        // Logging runs after safeOutcome returns, so the logger sees the final outcome, success or
        // failure.
        logger.notifyCompleted(response, it)
    }
