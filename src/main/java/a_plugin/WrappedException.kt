/*
 * AppException subtype carrying an optional message and cause.
 */
package a_plugin

class WrappedException(message: String? = null, cause: Throwable? = null) : AppException(message, cause)
