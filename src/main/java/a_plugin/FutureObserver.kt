/*
 * Connects a blocking future to a continuation. When run, it cancels the continuation if the
 * future was cancelled. Otherwise it blocks for the value and resumes with it, or resumes with the
 * failure that caused an ExecutionException. While blocked, the wait ignores interrupts until a
 * value or failure arrives, then sets the interrupt flag again so the thread still reports it.
 */
package a_plugin

import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FutureObserver<T>(
    private val future: lq6<T>,
    private val continuation: s41<T>
) : Runnable {

    override fun run() {
        if (future.isCancelled) {
            continuation.cancel(null)
        } else {
            try {
                continuation.resume(getUninterruptibly(future))
            } catch (e: ExecutionException) {
                // The ExecutionException is unwrapped so the continuation receives the underlying
                // failure.
                val exception = e.cause!!
                continuation.resumeWithException(exception)
            }
        }
    }
}

// Waits for the result, retrying when interrupted and restoring the interrupt flag afterwards.
private fun <V> getUninterruptibly(future: lq6<V>): V {
    var interrupted = false
    try {
        while (true) {
            try {
                return future.get()
            } catch (e: InterruptedException) {
                interrupted = true
            }
        }
    } finally {
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
    }
}
