/*
 * Maps an HTTP response to an Outcome. A 2xx status yields Success with the decoded body, and any
 * other status yields a failure whose kind depends on whether an error mapper was given.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.ColorUtils
import a_plugin.Outcome
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend fun mapHttpResponse(
  response: HttpResponse,
  mapHttpError: ((Any?) -> Any?)?,
): Outcome<Any> {
  return if (response.status.isSuccess()) {
    Outcome.Success(response.body<Any>())
  } else {
    // With a mapper, the raw body text and status code, such as 404, go to
    // ColorUtils.mapErrorBody. Without one, the failure records only the status.
    if (mapHttpError != null) {
      val statusCode = response.status.value
      Outcome.Failure.MappedFailure(
        ColorUtils.mapErrorBody(response.body<String>(), statusCode, mapHttpError),
      )
    } else {
      Outcome.Failure.ExceptionFailure(
        Exception("Http error: ${response.status}"),
        "Http request failed with status ${response.status.value}",
      )
    }
  }
}
