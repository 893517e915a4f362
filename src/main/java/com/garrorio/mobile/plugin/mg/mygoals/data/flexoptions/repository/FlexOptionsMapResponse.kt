/*
 * Turns a flex-options HttpResponse into an Outcome. A 2xx status deserializes the body as
 * FlexOptionsResponseDto, and any other status becomes an ExceptionFailure or, when an error
 * mapper is given, a MappedFailure.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend fun flexOptionsMapResponse(
    response: HttpResponse,
    mapHttpError: ((String) -> Any)?
): Outcome<FlexOptionsResponseDto> {
    if (response.status.isSuccess()) {
        return Outcome.Success(response.body<FlexOptionsResponseDto>())
    }
    // With a null mapper, a 404 yields the message "Http request failed with status 404", and the
    // body is left unread.
    val mapper = mapHttpError ?: return Outcome.Failure.ExceptionFailure(
        Exception("Http error: ${response.status}"),
        "Http request failed with status ${response.status.value}"
    )
    val statusCode = response.status.value
    // The error body and status code are handed to the caller's mapper
    return Outcome.Failure.MappedFailure(
        RequestHelpers.applyErrorMapper(response.body<String>(), statusCode, mapper)
    )
}
