/*
 * Posts a request with an optional body and headers through the executor's client, then turns the
 * HTTP response into an Outcome. A success status yields the decoded MealAnalysisDto. A failing
 * status yields a mapped failure when a mapper is given, or an exception failure otherwise. The
 * request outcome is chained into this response handling through OutcomeTransforms.flatMap, and
 * the outcome built from the response is reported to the executor's client with notifyCompleted.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.RequestHelpers
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisDto
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

suspend inline fun postMealAnalysisOutcome(
    executor: RequestExecutor,
    isAuthorized: Boolean,
    noinline mapHttpError: Function1<*, *>?,
    urlString: String,
    payload: Any? = null,
    headers: Map<String, String> = emptyMap()
): Outcome<MealAnalysisDto> =
    OutcomeFactory.fromSuspendable {
        // isAuthorized selects which client sends the request.
        executor.clientFor(isAuthorized).post(urlString) {
            // A null payload sets no body at all, rather than sending a null body.
            payload?.let { setBody(it) }
            headers.forEach { (k, v) -> header(k, v) }
        }
    }.let { requestOutcome ->
        OutcomeTransforms.flatMap({ response: HttpResponse ->
            SafeOutcome.safeOutcome {
                if (!response.status.isSuccess()) {
                    // Without a mapper, the error body is never read, and the failure carries only
                    // the status, for example a 404 produces a message ending in "status 404".
                    val mapper = mapHttpError ?: return@safeOutcome Outcome.Failure.ExceptionFailure(
                        Exception("Http error: ${response.status}"),
                        "Http request failed with status ${response.status.value}"
                    )
                    // With a mapper, the raw body is read as a String and passed with this code to
                    // RequestHelpers.mapErrorBody.
                    val statusCode = response.status.value
                    Outcome.Failure.MappedFailure(
                        RequestHelpers.mapErrorBody(response.body<String>(), statusCode, mapper)
                    )
                } else {
                    // Only a status in the 200 to 299 range reaches this branch, where the body is
                    // deserialized as MealAnalysisDto.
                    Outcome.Success(response.body<MealAnalysisDto>())
                }
            }.also { outcome ->
                // Reports the mapped outcome of this response back to the executor.
                executor.client.notifyCompleted(response, outcome)
            }
        }, requestOutcome)
    }
