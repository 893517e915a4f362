/*
 * An AppException whose message and cause are both optional and default to null.
 */
package a_plugin

class DefaultException(
    message: String? = null,
    cause: Throwable? = null
) : AppException(message, cause)
