/*
 * Cancellation base class that never captures a call stack; fillInStackTrace is final, so
 * subclasses cannot restore capture.
 */
package a_plugin

import java.util.concurrent.CancellationException

abstract class NonStackTraceCancellation(msg : String? = null) : CancellationException(msg) {
    final override fun fillInStackTrace(): Throwable {
        stackTrace = FragmentUtils.EMPTY_STACK_TRACE
        return this
    }
}
