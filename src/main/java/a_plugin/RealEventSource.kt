/*
 * Reads a server-sent event stream from an HTTP response and reports open, failure and close to an
 * EventSourceListener. onResponse hands the response to processResponse, which checks the status
 * and a text/event-stream content type, then drives an EventSourceReader over the body. call must
 * be assigned before a response arrives, because processResponse clears its timeout.
 */
package a_plugin

import java.io.IOException
import okhttp3.internal.Util

internal class RealEventSource(
  private val request: Request,
  private val listener: EventSourceListener
) : EventSource2, EventReaderCallback, HttpCallback {
  lateinit var call: Call2

  fun processResponse(response: HttpResponse2) {
    response.use {
      if (!response.isSuccessful) {
        listener.onFailure(this, null, response)
        return
      }

      val body = response.body!!
      val contentType = body.contentType()
      if (contentType == null || contentType.type != "text" || contentType.subtype != "event-stream") {
        listener.onFailure(this, IllegalStateException("Invalid content-type: ${body.contentType()}"), response)
        return
      }

      // This is a long-lived response. Cancel full-call timeouts.
      call.clearTimeout()

      // Replace the body with an empty one so that we don't consume it.
      val responseWithEmptyBody = HttpResponse2.Builder(response)
        .body(Util.EMPTY_RESPONSE)
        .build()

      val reader = EventSourceReader(body.source(), this)
      try {
        listener.onOpen(this@RealEventSource, responseWithEmptyBody)
        // Each processNextEvent call reports back through this object as EventReaderCallback. Any
        // exception ends the stream with onFailure instead of onClosed, and use closes the
        // response either way.
        while (reader.processNextEvent()) {
        }
      } catch (e: Exception) {
        listener.onFailure(this@RealEventSource, e, responseWithEmptyBody)
        return
      }

      listener.onClosed(this@RealEventSource)
    }
  }

  override fun onFailure(call: Call, e: IOException) {
    listener.onFailure(this, e, null)
  }

  override fun onResponse(call: Call, response: HttpResponse2) {
    processResponse(response)
  }
}
