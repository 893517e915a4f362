package a_plugin

/**
 * An HTTP call's raw result: the value read from a 2xx or 3xx response, or a failure named after
 * the status class (timeout, unauthorized or forbidden, other 4xx, 5xx and the rest) or after an
 * exception thrown on the way.
 */
sealed class RawHttpResponse<out T> {
    data class SuccessResult<out T>(val value: T, val status: Int? = null) : RawHttpResponse<T>()

    sealed class FailureResult : RawHttpResponse<Nothing>() {
        abstract val throwable: Throwable
        abstract val status: Int?
    }

    data class RequestTimeoutError(override val throwable: Throwable, override val status: Int?) : FailureResult()

    data class AuthorizationError(override val throwable: Throwable, override val status: Int?) : FailureResult()

    data class ClientError(override val throwable: Throwable, override val status: Int?) : FailureResult()

    data class ServerError(override val throwable: Throwable, override val status: Int? = null) : FailureResult()
}

/** A failure for an exception thrown while sending the request or reading its response. */
fun fromThrowable(throwable: Throwable): RawHttpResponse<Nothing> = RawHttpResponse.ServerError(throwable)
