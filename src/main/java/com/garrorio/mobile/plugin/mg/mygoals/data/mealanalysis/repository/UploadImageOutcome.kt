/*
 * Runs a multipart image upload and turns its result into one Outcome.
 * OutcomeFactory.fromSuspendable wraps executeMultipartUpload, and flatMap then passes the
 * resulting response to handleUploadResponse, which maps the status and notifies the listener.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

internal suspend fun uploadImageOutcome(
  requestExecutor: RequestExecutor,
  isAuthorized: Boolean,
  mapHttpError: ((Any?) -> Any?)?,
  payload: ByteArray,
  formFields: Map<String, String>,
  contentType: String,
  filename: String,
  urlString: String,
  headers: Map<String, String>,
): Outcome<Any> {
  // The isAuthorized flag, payload, form fields, content type, filename, URL and headers pass
  // through unchanged to executeMultipartUpload.
  val outcome = OutcomeFactory
    .fromSuspendable {
      executeMultipartUpload(
        requestExecutor = requestExecutor,
        isAuthorized = isAuthorized,
        payload = payload,
        formFields = formFields,
        contentType = contentType,
        filename = filename,
        urlString = urlString,
        headers = headers,
      )
    }
  // The mapper's Outcome becomes the returned result, so callers get the status-mapped upload
  // outcome.
  return OutcomeTransforms.flatMap(
    { response ->
      handleUploadResponse(requestExecutor, response = response, mapHttpError = mapHttpError)
    },
    outcome,
  )
}
