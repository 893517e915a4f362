/*
 * Follows the same steps as the preview parser but decodes a successful body as a list of
 * ProgramDto; a non-2xx status gives an ExceptionFailure when there is no mapper, or a
 * MappedFailure built by applyErrorMapper when there is one.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.StringUtils3
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend fun parsePrograms(response: HttpResponse, mapHttpError: ((Any) -> Any)?): Outcome<List<ProgramDto>> {
    if (response.status.isSuccess()) {
        return Outcome.Success(response.body<List<ProgramDto>>())
    }

    // The error body is read as a string only when a mapper is present; without one, the failure
    // carries just the status.
    val errorMapper = mapHttpError ?: return Outcome.Failure.ExceptionFailure(
        Exception("Http error: ${response.status}"),
        "Http request failed with status ${response.status.value}"
    )
    // The error body and status code are handed to the caller's mapper
    val statusCode = response.status.value
    return Outcome.Failure.MappedFailure(
        StringUtils3.applyErrorMapper(response.body<String>(), statusCode, errorMapper)
    )
}
