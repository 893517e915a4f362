/*
 * Maps an upload response to an Outcome inside SafeOutcome.runSafely, then reports the response
 * and that outcome to the executor's response listener.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.statement.HttpResponse

internal suspend fun handleUploadResponse(
  requestExecutor: RequestExecutor,
  response: HttpResponse,
  mapHttpError: ((Any?) -> Any?)?,
): Outcome<Any> {
  val outcome = SafeOutcome.runSafely {
    mapHttpResponse(response, mapHttpError = mapHttpError)
  }
  // The listener hears about every mapped response, whether it succeeded or failed.
  notifyCompleted(requestExecutor.responseListener, response, outcome)
  return outcome
}
