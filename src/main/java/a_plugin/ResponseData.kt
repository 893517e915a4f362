package a_plugin

/**
 * A response read in full: status, body bytes, the first value of each header, and the content type.
 */
class ResponseData(
    val statusCode: Int,
    val body: ByteArray,
    val headers: Map<String, String>,
    val contentType: String?,
)
