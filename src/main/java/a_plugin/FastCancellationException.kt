package a_plugin

import java.util.concurrent.CancellationException

/**
 * Cancellation exception that does not capture a stack trace.
 */
public abstract class FastCancellationException(message: String? = null) : CancellationException(message) {

    /**
     * Skips the stack walk and sets a shared stack trace instead.
     */
    final override fun fillInStackTrace(): Throwable {
        // Throwable's constructor calls this, so each instance skips the stack walk when created.
        stackTrace = EMPTY_STACK_TRACE
        return this
    }
}
