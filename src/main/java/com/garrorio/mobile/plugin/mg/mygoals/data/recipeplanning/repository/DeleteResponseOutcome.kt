/*
 * Classifies a DELETE response by its status code. A success status gives Outcome.Success. Any
 * other status gives a failure: it goes through the caller's error mapper when one is given, and
 * otherwise becomes an exception failure built from the status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.HttpErrors
import a_plugin.Outcome

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

object DeleteResponseOutcome {

    suspend operator fun invoke(
        response: HttpResponse,
        mapHttpError: Function1<*, *>?
    ): Outcome<Unit> {
        return when {
            // isSuccess covers the 2xx range; the body is read as Unit, so no payload is decoded.
            response.status.isSuccess() -> Outcome.Success(response.body<Unit>())
            // With no mapper, a 404 response, for example, yields ExceptionFailure with the
            // message "Http request failed with status 404".
            mapHttpError == null -> httpFailure(response)
            else -> httpFailure(response, mapHttpError)
        }
    }

    private suspend fun httpFailure(
        response: HttpResponse,
        mapHttpError: Function1<*, *>
    ): Outcome<Unit> {
        val statusCode = response.status.value
        // The error body and status code are handed to the caller's mapper
        val mappedFailure = HttpErrors.mapHttpError(response.body<String>(), statusCode, mapHttpError)
        return Outcome.Failure.MappedFailure(mappedFailure)
    }

    private fun httpFailure(response: HttpResponse): Outcome<Unit> {
        val cause = Exception("Http error: ${response.status}")
        val message = "Http request failed with status ${response.status.value}"
        return Outcome.Failure.ExceptionFailure(cause, message)
    }
}
