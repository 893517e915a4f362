/*
 * Converts one HTTP response into an Outcome<Unit>. A success status gives a Success carrying the
 * body read as Unit. Any other status gives a failure, and its form depends on whether an error
 * mapper was supplied: with one, the status code and the body text go to
 * RequestHelpers.mapErrorBody.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestHelpers
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

class HttpBodyOutcome(
    private val response: HttpResponse,
    private val mapHttpError: ((Any) -> Any)?,
) {
    suspend operator fun invoke(): Outcome<Unit> {
        return if (response.status.isSuccess()) {
            Outcome.Success(response.body<Unit>())
        } else {
            val mapper = mapHttpError
            // Without an error mapper the HTTP status itself becomes the failure.
            if (mapper == null) {
                Outcome.Failure.ExceptionFailure(
                    Exception("Http error: ${response.status}"),
                    "Http request failed with status ${response.status.value}",
                )
            } else {
                val code = response.status.value
                // The error body is read as raw text, so a 404 response passes code 404 and that
                // text to the mapper.
                val json = response.body<String>()
                Outcome.Failure.MappedFailure(RequestHelpers.mapErrorBody(json, code, mapper))
            }
        }
    }
}
