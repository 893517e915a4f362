package a_plugin

/**
 * A request that failed, with the kind of error the screen shows for it (offline or timed out, the
 * client's or the server's fault, unknown) and the failure it came from.
 */
open class ClientErrorException(val errorType: ErrorCode, cause: Throwable) : Exception(cause)
