package a_plugin

/**
 * Returns a copy of this response whose body only keeps the media type and
 * content length of the original body.
 */
fun HttpResponse2.withDetachedBody(): HttpResponse2 {
    val builder = HttpResponse2.Builder(this)
    val responseBody = body
    // Only media type and length carry over; the original content does not.
    builder.body = DetachedResponseBody(responseBody.mediaType(), responseBody.contentLength())
    return builder.build()
}
