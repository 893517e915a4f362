/*
 * Base for trackers whose subclasses supply how the state is read and how tracking starts and
 * stops. Change detection and listener dispatch both happen under one lock.
 */
package a_plugin

import android.content.Context

/** Keeps a tracked state and hands a snapshot of [listeners] to the task executor whenever it changes. */
abstract class StateTracker(context: Context, taskExecutor: TaskExecutor4) {
    @JvmField
    var currentState: Any? = null
    @JvmField
    val taskExecutor: TaskExecutor4 = taskExecutor
    @JvmField
    val applicationContext: Context = context.applicationContext
    @JvmField
    val lock = Any()
    @JvmField
    val listeners = LinkedHashSet<Any?>()

    abstract fun readState(): Any

    fun setState(newState: Any?) {
        synchronized(lock) {
            val current = currentState
            // A null current state always counts as a change, so setting null while the state is
            // already null still dispatches.
            if (current == null || current != newState) {
                currentState = newState
                // Copying the set lets the dispatch run later without seeing listeners that are
                // added or removed afterwards.
                val snapshot = listeners.toList()
                (taskExecutor as TaskExecutor3).executor.execute(ListenerDispatch(12, snapshot, this))
            }
        }
    }

    abstract fun startTracking()
    abstract fun stopTracking()
}
