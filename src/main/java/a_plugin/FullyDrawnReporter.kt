/*
 * Counts pending tasks and, when the count falls back to zero, queues reportRunnable on the
 * executor, which rechecks the count under the same lock before calling reportFullyDrawn and
 * running the callbacks. All state is read and written only inside lock, and once fullyDrawn is
 * true addPendingTask and onTaskDone no longer change anything.
 */
package a_plugin

import java.util.concurrent.Executor

class FullyDrawnReporter
    (
    val executor: Executor,
    val reportFullyDrawn: () -> Unit
) {
    val lock = Any()
    var pendingCount = 0
    var fullyDrawn = false
    var scheduled = false
    val callbacks = ArrayList<() -> Unit>()

    /**
     * Add a task that must complete before reporting fully drawn.
     *
     */
    fun addPendingTask() {
        synchronized(lock) {
            if (!fullyDrawn) {
                pendingCount++
            }
        }
    }

    /**
     * Mark a pending task as completed.
     *
     */
    fun onTaskDone() {
        synchronized(lock) {
            if (!fullyDrawn && pendingCount > 0) {
                pendingCount--
                if (!scheduled && pendingCount == 0) {
                    scheduled = true
                    // The scheduled flag keeps a second runnable from being queued while one is
                    // waiting; with a count of 1, this call drops it to 0 and queues exactly one.
                    executor.execute(reportRunnable)
                }
            }
        }
    }

    /**
     * Mark as fully drawn and run the registered callbacks.
     *
     */
    fun markFullyDrawn() {
        synchronized(lock) {
            // Sets the flag and drains callbacks without calling reportFullyDrawn.
            fullyDrawn = true
            for (callback in callbacks) {
                callback.invoke()
            }
            callbacks.clear()
        }
    }

    val reportRunnable = Runnable {
        synchronized(lock) {
            if (!fullyDrawn && scheduled) {
                scheduled = false
                // A task added between queuing and running puts the count back above zero, so
                // reporting waits until a later onTaskDone reaches zero and queues the runnable
                // again.
                if (pendingCount > 0) return@synchronized
                reportFullyDrawn.invoke()
                fullyDrawn = true

                for (callback in callbacks) {
                    callback.invoke()
                }
                callbacks.clear()
            }
        }
    }
}
