package a_plugin

import java.util.concurrent.CancellationException

/**
 * A [CancellationException] that does not record a stack trace.
 */
abstract class StacklessCancellation(message: String? = null) : CancellationException(message) {
    /**
     * No stack is captured, so creating many instances stays cheap; stackTrace is always
     * EMPTY_STACK_TRACE.
     */
    final override fun fillInStackTrace() = apply {
        stackTrace = EMPTY_STACK_TRACE
    }
}
