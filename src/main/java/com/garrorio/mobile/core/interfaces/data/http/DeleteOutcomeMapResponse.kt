/*
 * Converts a DELETE response into a result: a success status returns the decoded body, and any
 * other status becomes a failure outcome.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.mapHttpErrorBody
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

@PublishedApi
internal suspend inline fun deleteOutcomeMapResponse(response: HttpResponse, mapHttpError: ((Any?) -> Any?)?): Any { 
   val applies: Boolean = response.status.isSuccess()
   // A successful response yields its decoded body as is
   if (applies) return response.call.body<Any>()
   // Without a mapper the body is never read, and a 404 fails with the message "Http request
   // failed with status 404".
   val mapHttpError: (Any?) -> Any? = mapHttpError
      ?: return Outcome.Failure.ExceptionFailure(Exception("Http error: ${response.status}"), "Http request failed with status ${response.status.value}")
   val value: Int = response.status.value
   // The error body, read as text, goes to the mapper together with the status code.
   return Outcome.Failure.MappedFailure(
      mapHttpErrorBody(response.call.body<String>(), value, mapHttpError)
   )
}
