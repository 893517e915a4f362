/*
 * Runs the response mapping inside safeOutcome, then passes the response and that result to
 * notifyCompleted with the executor's observability before returning the same result.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.RequestExecutor
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome
import io.ktor.client.statement.HttpResponse

@PublishedApi
internal suspend inline fun deleteOutcomeMapper(executor: RequestExecutor, response: HttpResponse, noinline mapHttpError: ((Any?) -> Any?)?): Outcome<*> {
   val result: Outcome<*> = Outcome.safeOutcome<Any> { deleteOutcomeMapResponse(response, mapHttpError) }
   notifyCompleted(executor.observability, response, result)
   return result
}
