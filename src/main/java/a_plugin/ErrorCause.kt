package a_plugin

/** The cause of a failed load as the error views tell it: the same type as ErrorCode. */
typealias ErrorCause = ErrorCode
