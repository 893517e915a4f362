package a_plugin

fun Outcome.toResult(): RawHttpResponse {
    return when (this) {
        is Outcome.Success -> SuccessResult3(this.value)
        is Outcome.Failure.ExceptionFailure -> ServerError(this.exception)
        is Outcome.Failure.MappedFailure -> ServerError(Exception("Expected error in Outcome: ${this.error}", this.error as? Throwable), "Expected error in Outcome: ${this.error}")
    }
}
