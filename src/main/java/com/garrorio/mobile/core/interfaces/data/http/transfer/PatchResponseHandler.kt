/*
 * Turns a finished PATCH response into an Outcome. A success status returns the body read as a
 * nullable value. Any other status becomes a mapped failure built from the body text, the status
 * code and the caller's mapper, or an exception failure naming the status when no mapper is given.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.Outcome
import a_plugin.StringUtils3
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo

/**
 * Handles HTTP response mapping for PATCH operations.
 *
 * @param response HTTP response to process.
 * @param mapHttpError Optional error mapper used for non-success responses.
 */
suspend fun handlePatchResponse(
    response: HttpResponse,
    mapHttpError: ((String) -> Any?)?
): Outcome<Any?> {
    // Ktor's isSuccess accepts only 2xx codes, so a 204 takes this branch while a 304 or 404 falls
    // through to the error handling.
    return if (response.status.isSuccess()) {
        Outcome.Success(response.call.bodyNullable(typeInfo<Any?>()) as Any?)
    } else {
        val error = mapHttpError
        if (error != null) {
            Outcome.Failure.MappedFailure(
                StringUtils3.applyErrorMapper(
                    response.call.bodyNullable(typeInfo<String>()) as String,
                    response.status.value,
                    error
                )
            )
        } else {
            Outcome.Failure.ExceptionFailure(
                exception = Exception("Http error: ${response.status}"),
                message = "Http request failed with status ${response.status.value}"
            )
        }
    }
}
