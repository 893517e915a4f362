/*
 * IOException subclass that takes a message and an optional cause, which defaults to null.
 */
package a_plugin

import java.io.IOException

class PluginIoException(
    message: String,
    cause: Throwable? = null,
) : IOException(message, cause)
