/*
 * Converts a meal-analysis HttpResponse into an Outcome: a 2xx status decodes the body as
 * MealAnalysisResponseDto, and any other status becomes a failure.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import shared_plugin.StringUtils3
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend fun logMealAnalysisResponseBlock(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?
): Outcome<MealAnalysisResponseDto> = if (response.status.isSuccess()) {
    Outcome.Success(response.body<MealAnalysisResponseDto>())
} else {
    // With a mapper, the error body is read as text and passed with the status code to
    // StringUtils3.mapError to build a MappedFailure; with a null mapper the ExceptionFailure
    // holds only the status, e.g. 404 gives "Http request failed with status 404".
    mapHttpError?.let { mapHttpError ->
        val statusCode = response.status.value
        val raw = response.body<String>()
        Outcome.Failure.MappedFailure(StringUtils3.mapError(raw, statusCode, mapHttpError))
    } ?: Outcome.Failure.ExceptionFailure(
        Exception("Http error: ${response.status}"),
        "Http request failed with status ${response.status.value}"
    )
}
