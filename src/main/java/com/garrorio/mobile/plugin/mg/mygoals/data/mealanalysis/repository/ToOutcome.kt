/*
 * Converts a response into an Outcome. A status from 200 to 299 gives Success with the decoded
 * body. Otherwise a given mapper receives the error body text and the status code to build a
 * MappedFailure.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend fun HttpResponse.toOutcome(
    mapHttpError: ((String) -> Any)?
): Outcome<Any> {
    return if (status.isSuccess()) {
        Outcome.Success(body<Any>())
    } else {
        // With no mapper the elvis falls through: a 404, for example, becomes an ExceptionFailure
        // whose text reports status 404.
        mapHttpError?.let { mapper ->
            val statusCode = status.value
            Outcome.Failure.MappedFailure(
                RequestHelpers.mapErrorBody(body<String>(), statusCode, mapper)
            )
        } ?: Outcome.Failure.ExceptionFailure(
            Exception(RequestHelpers.statusMessage("Http error: ", status)),
            "Http request failed with status ${status.value}"
        )
    }
}
