/*
 * Sends one multipart/form-data POST carrying a byte payload with its form fields, through a
 * client chosen by the authorization flag. It returns the raw response without checking its
 * status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.MultipartFormBody
import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod

internal suspend fun executeMultipartUpload(
  requestExecutor: RequestExecutor,
  isAuthorized: Boolean,
  payload: ByteArray,
  formFields: Map<String, String>,
  contentType: String,
  filename: String,
  urlString: String,
  headers: Map<String, String>,
): HttpResponse {
  // The isAuthorized flag picks which client from the executor sends the request.
  val client = requestExecutor.getClient(isAuthorized)
  val body = MultipartFormBody(payload, formFields, contentType, filename)
  return client.request(urlString) {
    method = HttpMethod.Post
    headers.forEach { entry -> header(entry.key, entry.value) }
    // The boundary in this header must match the one the body writes between its parts, or the
    // server cannot separate the fields from the file.
    header(HttpHeaders.ContentType, "multipart/form-data; boundary=${body.boundary}")
    // Content-Length is the byte count of the encoded body, the same bytes that setBody sends
    // next.
    header(HttpHeaders.ContentLength, body.toByteArray().size.toString())
    setBody(body.toByteArray())
  }
}
