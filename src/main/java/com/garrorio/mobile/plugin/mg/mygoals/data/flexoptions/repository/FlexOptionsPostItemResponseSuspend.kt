/*
 * Classifies a post-item HTTP response. A status outside 200–299 becomes a Failure; any other
 * status has its body read as Unit and wrapped in Success.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import plugin.mapHttpErrorBody

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal class FlexOptionsPostItemResponseSuspend(
    private val response: HttpResponse,
    private val mapHttpError: ((Any?) -> Any?)?
) {
    suspend operator fun invoke(): Outcome<Unit> {
        // The early return means the body is never read as Unit for an error status.
        if (!response.status.isSuccess()) {
            // With a mapper, a 404 for example, the raw body text and the code 404 go to
            // mapHttpErrorBody. Without a mapper, only the status is kept, in an ExceptionFailure.
            return if (mapHttpError != null) {
                val statusCode = response.status.value
                val body = response.body<String>()
                Outcome.Failure.MappedFailure(mapHttpErrorBody(body, statusCode, mapHttpError))
            } else {
                Outcome.Failure.ExceptionFailure(Exception("Http error: ${response.status}"), "Http request failed with status ${response.status.value}")
            }
        }
        val unit = response.body<Unit>()
        return Outcome.Success(unit)
    }
}
