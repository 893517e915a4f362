/*
 * An API error that also carries the response's error message. The other arguments are passed to
 * ApiError2 in the order cause, type, body.
 */
package a_plugin

class ResponseErrorException(
    cause: Throwable,
    errorHttpBody: String,
    type: ErrorCode,
    val responseErrorMessage: String
) : ApiError2(cause, type, errorHttpBody)
