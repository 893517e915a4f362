/*
 * Throwable carrying an ErrorCode; the message defaults to that code's name.
 */
package a_plugin

open class TypedException(
    val type: ErrorCode, cause: Throwable? = null, message: String = type.name
) : Throwable(message, cause)
