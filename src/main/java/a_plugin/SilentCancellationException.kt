/*
 * Cancellation exception that skips stack capture, setting ComposeCheck.emptyStackTrace on each
 * fillInStackTrace call.
 */
package a_plugin

import java.util.concurrent.CancellationException

abstract class SilentCancellationException(message: String? = null) : CancellationException(message) {
    final override fun fillInStackTrace(): Throwable {
        stackTrace = ComposeCheck.emptyStackTrace
        return this
    }
}
