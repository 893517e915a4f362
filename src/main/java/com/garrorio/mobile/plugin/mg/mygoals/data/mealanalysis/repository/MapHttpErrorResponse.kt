/*
 * Sorts a response by its status: a 2xx body becomes Success and any other status becomes Failure.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.ColorUtils
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

internal suspend fun mapHttpErrorResponse(
    response: HttpResponse,
    mapHttpError: ((String) -> Any)?,
): Outcome<Any> =
    if (response.status.isSuccess()) {
        Outcome.Success(response.call.bodyNullable(typeInfo<Any>()) as Any)
    } else {
        // Without a mapper, the failure carries only the status, so its message ends in 404 for a
        // 404. With a mapper, the body read as text, the status code and the mapper go to
        // ColorUtils.mapError, and its result becomes a MappedFailure.
        val error = mapHttpError
            ?: return Outcome.Failure.ExceptionFailure(
                exception = Exception("Http error: ${response.status}"),
                message = "Http request failed with status ${response.status.value}",
            )
        val statusCode = response.status.value
        val rawBody = response.call.bodyNullable(typeInfo<String>()) as String
        val errorPayload = ColorUtils.mapError(rawBody, statusCode, error)
        Outcome.Failure.MappedFailure(errorPayload)
    }
