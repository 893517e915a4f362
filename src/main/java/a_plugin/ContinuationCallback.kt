/*
 * Bridges a callback-style ApiCall to a coroutine: each onResponse or onFailure resumes the held
 * continuation, and mode decides what a response becomes. Mode 0 requires a successful response
 * with a non-null body. Mode 1 passes a successful body through even when it is null. Any other
 * mode hands back the whole ApiResponse. Every failure resumes with the thrown error in all modes.
 */
package a_plugin

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] with the outcome of an [ApiCall]. */
class ContinuationCallback(
  @JvmField val continuation: Continuation3<Any?>,
  @JvmField val mode: Int,
) : Callback5 {
  override fun onResponse(call: ApiCall, response: ApiResponse) {
      when (mode) {
          0 -> {
              if (response.rawResponse.isSuccessful) {
                  val body = response.body
                  if (body == null) {
                      val request = call.request()
                      val invocationClass = MethodInvocation::class
                      // The MethodInvocation tag on the request supplies the service and method
                      // names for the error; if the tag is absent, the !! throws inside onResponse
                      // instead of resuming.
                      val invocation = invocationClass.java.cast(request.tags.get(invocationClass))!!
                      val service = invocation.service
                      val method = invocation.method
                      val e = KotlinNullPointerException(
                          "Response from " +
                                  service.name +
                                  '.' +
                                  method.name +
                                  " was null but response body type was declared as non-null"
                      )
                      continuation.resumeWithException(e)
                  } else {
                      continuation.resume(body)
                  }
              } else {
                  continuation.resumeWithException(ResponseException(response))
              }
          }
          1 -> {
              if (response.rawResponse.isSuccessful) {
                  continuation.resume(response.body)
              } else {
                  continuation.resumeWithException(ResponseException(response))
              }
          }
          else -> {
              // Unsuccessful responses also come back here as values, so callers in this mode must
              // check the status themselves.
              continuation.resume(response)
          }
      }
  }

  override fun onFailure(call: ApiCall, t: Throwable) {
      when (mode) {
          0 -> {
              continuation.resumeWithException(t)
          }
          1 -> {
              continuation.resumeWithException(t)
          }
          else -> {
              continuation.resumeWithException(t)
          }
      }
  }
}
