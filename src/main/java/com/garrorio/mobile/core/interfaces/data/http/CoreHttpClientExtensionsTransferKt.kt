/*
 * Two PUT helpers on HttpClientHolder send a request and turn the HttpResponse into an Outcome: a
 * 2xx status yields the decoded body or a ResponseData, and any other status yields a Failure. The
 * status check is chained with flatMap after the send step. Once the outcome is built,
 * responseObserver receives both the response and that outcome.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.Outcome
import a_plugin.Outcome.Failure
import a_plugin.HttpClientHolder
import a_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.SafeOutcome
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.preparePut
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

public suspend inline fun <reified R : Any> HttpClientHolder.put(
  urlString: String,
  payload: Any? = null,
  headers: Map<String, String> = emptyMap(),
  isAuthorized: Boolean = true,
  noinline mapHttpError: ((Pair<String, Int>) -> Any)? = null
): Outcome<R> = OutcomeFactory.fromSuspendable {
  // isAuthorized selects the client; the payload is set only when non-null.
  httpClient(isAuthorized).preparePut(urlString) {
    if (payload != null) setBody(payload)
    headers.forEach { (key, value) -> header(key, value) }
  }.execute()
}.flatMap { response: HttpResponse ->
  SafeOutcome.safeOutcome {
    if (response.status.isSuccess()) {
      response.call.body<R>()
    } else {
      // Without a mapper, the caller gets a generic ExceptionFailure whose message carries the
      // status, for example 500.
      if (mapHttpError == null) {
        Failure.ExceptionFailure(
          exception = Exception("Http error: ${response.status}"),
          logMessage = "Http request failed with status ${response.status.value}",
        )
      } else {
        // The error body is read as plain text first, so a 404 with body "missing" reaches
        // mapHttpError as ("missing", 404).
        val errorBody: String = response.call.body<String>()
        // The error body is handed over together with the status code.
        Failure.MappedFailure(mapHttpError(errorBody to response.status.value))
      }
    }
  }.also { outcome ->
    responseObserver.notifyCompleted(response, outcome)
  }
}

/**
 * PublishedApi lets public inline functions in this module call this internal function.
 */
@PublishedApi
internal suspend fun HttpClientHolder.putWithResponseData(
  urlString: String,
  bytes: ByteArray,
  headers: Map<String, String>,
): Outcome<ResponseData?> = OutcomeFactory.fromSuspendable {
  // Unlike put, this helper always uses the authorized client and always sets a body.
  httpClient(isAuthorized = true).put {
    url(urlString)
    setBody(bytes)
    headers.forEach { (key, value) -> header(key, value) }
  }
}.flatMap { response: HttpResponse ->
  SafeOutcome.safeOutcome {
    if (response.status.isSuccess()) {
      ResponseData(response)
    } else {
      Failure.ExceptionFailure(
        exception = Exception("Http error: ${response.status}"),
        logMessage = "Http request failed with status ${response.status.value}",
      )
    }
  }.also { outcome ->
    responseObserver.notifyCompleted(response, outcome)
  }
}
