package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

/**
 * Reads the response of the add-to-my-week request.
 *
 * - **2xx**: reads the body as [Unit] and returns [Outcome.Success].
 * - **Otherwise**: reads the body as a [String] and passes it, together with
 *   the status code, through [mapHttpError], returning
 *   [Outcome.Failure.MappedFailure]. Without a mapper a generic exception
 *   failure is returned and the body is not read.
 */
internal suspend fun addToMyWeekBodyReader(
    response: HttpResponse,
    mapHttpError: ((String) -> Any?)?
): Outcome<*> {
    // The mapper is used only for non-2xx statuses; without one, the failure carries just the
    // status.
    return if (!response.status.isSuccess()) {
        mapHttpError?.let { mapError ->
            val status = response.status.value
            val message = response.call.bodyNullable(typeInfo<String>()) as String
            // This return leaves the whole function, so the fallback below runs only when no
            // mapper was given.
            return Outcome.Failure.MappedFailure(RequestHelpers.applyErrorMapper(message, status, mapError))
        }
            ?: Outcome.Failure.ExceptionFailure(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}"
            )
    } else {
        // The body is still read as Unit before success is returned, though its value is dropped.
        response.call.bodyNullable(typeInfo<Unit>()) as Unit
        Outcome.Success(Unit)
    }

}
