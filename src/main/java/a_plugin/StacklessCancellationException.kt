/*
 * Base class for cancellation exceptions that skip stack capture. fillInStackTrace sets the shared
 * StackTraceHolder.trace and returns the exception, and because it is final, subclasses cannot
 * change that.
 */
package a_plugin

import java.util.concurrent.CancellationException

public abstract class StacklessCancellationException(message: String? = null) :
    CancellationException(message) {

    public final override fun fillInStackTrace(): Throwable {
        stackTrace = StackTraceHolder.trace;
        return this
    }
}
