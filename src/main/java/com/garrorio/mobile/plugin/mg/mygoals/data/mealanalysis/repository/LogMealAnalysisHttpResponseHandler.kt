/*
 * Turns a log-meal-analysis HttpResponse into an Outcome<MealAnalysisResponseDto> by running
 * logMealAnalysisResponseBlock inside SafeOutcome.safeOutcome, then reports the response with that
 * outcome to the holder's observer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import shared_plugin.HttpClientHolder
import a_plugin.Outcome
import shared_plugin.ResponseWriter
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto
import io.ktor.client.statement.HttpResponse

internal suspend fun logMealAnalysisHttpResponseHandler(
    response: HttpResponse,
    mapHttpError: Function1<*, *>?,
    executeRequest: HttpClientHolder
): Outcome<MealAnalysisResponseDto> = SafeOutcome.safeOutcome {
        // The block decodes the DTO on a 2xx status and builds a failure from the status and body
        // otherwise.
        logMealAnalysisResponseBlock(response, mapHttpError)
    }.also { outcome ->
        // Pass the response and its outcome on to the holder's observer
        ResponseWriter.report(executeRequest.observer, response, outcome)
    }
