/*
 * Maps an HTTP response by its status to either a success holding the decoded ProgramDto or one of
 * two failure kinds.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.StringUtils3
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend fun ProgramsRepositoryImpl.mapHttpResponse(
    response: HttpResponse,
    mapHttpError: ((String) -> Any)?
): Outcome<ProgramDto> {
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<ProgramDto>())
    } else {
        // With a mapper, the body is read as text and passed with the numeric status, such as 404,
        // to StringUtils3.applyErrorMapper. Without one, an ExceptionFailure puts the status in
        // both its exception and its message.
        mapHttpError?.let { mapper ->
            Outcome.Failure.MappedFailure(
                StringUtils3.applyErrorMapper(response.body<String>(), response.status.value, mapper)
            )
        } ?: Outcome.Failure.ExceptionFailure(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    }
}
