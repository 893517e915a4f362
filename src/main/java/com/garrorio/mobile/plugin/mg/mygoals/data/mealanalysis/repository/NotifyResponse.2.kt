package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.HttpObservabilityKt
import a_plugin.Outcome
import a_plugin.RequestExecutor

import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome

import io.ktor.client.statement.HttpResponse

internal suspend fun notifyResponse(
    requestExecutor: RequestExecutor,
    mapHttpError: ((String) -> Any)?,
    response: HttpResponse
): Outcome<Any> {
    val outcome = SafeOutcome.safeOutcome { response.toOutcome(mapHttpError) }
    // The observer is handed the same outcome that is returned, after the body has been converted.
    HttpObservabilityKt.notifyCompleted(
        requestExecutor.observer,
        response,
        outcome
    )
    return outcome
}
