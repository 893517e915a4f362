/*
 * Runnable that works through tasks from a shared TaskScheduler on the current thread. It takes
 * the next task under the scheduler's lock, runs it outside the lock with the thread renamed to
 * the task's name, and passes the returned delay to TaskScheduler.afterRun before taking the next
 * task. It stops when nextTask returns null. Runs are logged with timings only when the logger
 * allows FINE. A failing task is reported to afterRun with -1 and rethrown, except an
 * interruption, which sets the thread's interrupt flag again instead; the thread's name is
 * restored in every case.
 */
package a_plugin

import java.util.logging.Level

class QueueWorker(val worker: TaskScheduler) : Runnable {
    override fun run() {
        var task: ScheduledTask
        synchronized(worker) {
            // runCount goes up even when no task is waiting and run returns at once.
            worker.runCount++
            task = worker.nextTask() ?: return
        }

        val thread = Thread.currentThread()
        val oldName = thread.name
        try {
            while (true) {
                thread.name = task.name
                val queue = worker.logger
                val taskQueue = task.queue!!
                val mustLog = queue.isLoggable(Level.FINE)
                val startedNs: Long
                if (mustLog) {
                    startedNs = System.nanoTime()
                    TaskLog.log(
                        queue,
                        task,
                        taskQueue,
                        "starting",
                    )
                } else {
                    // -1 marks that no start time was taken because FINE logging is off.
                    startedNs = -1L
                }
                val delayNanos: Long
                try {
                    delayNanos = task.runOnce()
                } catch (e: Throwable) {
                    if (mustLog) {
                        TaskLog.log(
                            queue,
                            task,
                            taskQueue,
                            "failed a run in " +
                                TaskLog.formatDuration(
                                    System.nanoTime() - startedNs,
                                ),
                        )
                    }
                    throw e
                }
                if (mustLog) {
                    TaskLog.log(
                        queue,
                        task,
                        taskQueue,
                        "finished run in " +
                            TaskLog.formatDuration(
                                System.nanoTime() - startedNs,
                            ),
                    )
                }
                val next: ScheduledTask?
                synchronized(worker) {
                    TaskScheduler.afterRun(worker, task, delayNanos, true)
                    next = worker.nextTask()
                }
                if (next == null) {
                    return
                }
                task = next
            }
        } catch (e: Throwable) {
            synchronized(worker) {
                TaskScheduler.afterRun(worker, task, -1L, false)
            }
            if (e !is InterruptedException) {
                throw e
            }
            Thread.currentThread().interrupt()
        } finally {
            thread.name = oldName
        }
    }
}
