/*
 * Turns an HTTP response into an Outcome<Unit>: a success status yields Success with the body read
 * as Unit, and any other status yields a failure whose kind depends on whether an error mapper was
 * supplied.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import plugincommon.Outcome
import plugincommon.HttpErrors

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal class CookTodayResponseMapper(
    private val response: HttpResponse,
    private val mapHttpError: ((String) -> Any)?,
) {
    suspend operator fun invoke(): Outcome<Unit> {
        val isSuccess = response.status.isSuccess()

        return if (!isSuccess) {
            // Without a mapper the body is never read and only the status is reported; for
            // example, a 404 response gives a message ending in status 404.
            val mapper = mapHttpError ?: return Outcome.Failure.ExceptionFailure(
                Exception("Http error: ${response.status}"),
                "Http request failed with status ${response.status.value}",
            )

            val statusCode = response.status.value
            val rawBody = response.body<String>()
            // With a mapper, the raw text body and the numeric status both go to
            // HttpErrors.mapBody.
            Outcome.Failure.MappedFailure(HttpErrors.mapBody(rawBody, statusCode, mapper))
        } else {
            val body = response.body<Unit>()
            Outcome.Success(body)
        }
    }
}
