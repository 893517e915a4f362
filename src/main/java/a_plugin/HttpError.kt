package a_plugin

/**
 * An HTTP error status together with the error body the server sent.
 */
data class HttpError(val statusCode: Int, val body: String)
