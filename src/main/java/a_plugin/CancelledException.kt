/*
 * Defines a cancellation exception whose optional message is passed to CancellationException.
 */
package a_plugin

import java.util.concurrent.CancellationException

class CancelledException(
    messageText: String? = null
) : CancellationException(messageText)
