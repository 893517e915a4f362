package a_plugin

object ErrorMapper {
    /**
     * 4xx statuses are client errors and 5xx server errors; anything else is unknown.
     */
    fun fromHttpStatus(status: Int): ErrorCode = when (status) {
        in 400..499 -> ErrorCode.CLIENT_ERROR
        in 500..599 -> ErrorCode.SERVER_ERROR
        else -> ErrorCode.UNKNOWN
    }
}
