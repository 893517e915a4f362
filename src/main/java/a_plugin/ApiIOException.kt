/*
 * Open IOException subtype whose message and cause both default to null.
 */
package a_plugin

import java.io.IOException

open class ApiIOException(
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)
