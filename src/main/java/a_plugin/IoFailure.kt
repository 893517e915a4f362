/*
 * An IOException subtype whose message and cause both default to null.
 */
package a_plugin

import java.io.IOException

class IoFailure(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
