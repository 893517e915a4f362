package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import pluginsupport.invokeWithLocal

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/**
 * Reads the response body and produces an Outcome based on success/failure
 * status. On success emits Outcome.Success with the parsed payload. On HTTP
 * failure, optionally invokes mapHttpError; otherwise Outcome.Failure.
 */
internal data class DeleteMealAnalysisReadBody(
    private val response: HttpResponse,
    private val mapHttpError: ((Any?) -> Any?)?,
) : suspend () -> Outcome {
    override suspend fun invoke(): Outcome {
        // isSuccess covers 2xx statuses; anything else, including 3xx, takes the failure branch.
        return if (response.status.isSuccess()) {
            val payload: Any = response.body()
            Outcome.Success(payload)
        } else {
            if (mapHttpError != null) {
                // For a mapper, the error body is read as raw text, not deserialised, so non-JSON
                // error pages still reach it.
                val rawBodyString: String = response.body()
                val statusValue = response.status.value
                // The mapper receives the raw body and the numeric status, e.g. 404.
                val mapped = invokeWithLocal(rawBodyString, statusValue, mapHttpError)
                Outcome.Failure.MappedFailure(mapped)
            } else {
                // With no mapper, the failure carries the status in both the exception and the
                // message.
                Outcome.Failure.ExceptionFailure(
                    Exception("Http error: ${response.status}"),
                    "Http request failed with status ${response.status.value}",
                )
            }
        }
    }
}
