/*
 * Converts an Outcome to a RawHttpResponse. Both failure kinds become ServerError, and a mapped
 * error is kept as the cause only when it is a Throwable.
 */
package a_plugin

fun <T> Outcome<T>.toResult(): RawHttpResponse<T> {
    return when (this) {
        is Outcome.Success -> RawHttpResponse.SuccessResult(this.value)
        is Outcome.Failure.ExceptionFailure -> RawHttpResponse.ServerError(this.exception)
        is Outcome.Failure.MappedFailure -> RawHttpResponse.ServerError(Exception("Expected error in Outcome: ${this.error}", this.error as? Throwable))
    }
}
