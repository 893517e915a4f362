/*
 * Exception subtype of ApiIOException with an optional message and cause, both null by default.
 */
package a_plugin

class MessageCauseException(
    message: String? = null,
    cause: Throwable? = null,
) : ApiIOException(message, cause)
