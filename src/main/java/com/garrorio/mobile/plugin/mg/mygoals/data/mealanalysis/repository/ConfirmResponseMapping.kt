/*
 * Turns a confirm response into an Outcome: a non-success status becomes a failure, either generic
 * or produced by the error mapper, and a success status has its body read as
 * MealAnalysisResponseDto.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend fun mapConfirmResponse(
    response: HttpResponse,
    mapHttpError: ((Nothing) -> Any?)?,
): Outcome {
    if (!response.status.isSuccess()) {
        // Without an error mapper the failure only carries the HTTP status
        if (mapHttpError == null) {
            return Outcome.Failure.Generic(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}",
            )
        }
        val code = response.status.value
        // The mapper receives the raw body text along with the status code.
        val errorBody = response.body<String>()
        return Outcome.Failure.Mapped(RequestHelpers.applyErrorMapper(errorBody, code, mapHttpError))
    }
    // Reached only for a 2xx status, the range isSuccess accepts.
    return Outcome.Success(response.body<MealAnalysisResponseDto>())
}
