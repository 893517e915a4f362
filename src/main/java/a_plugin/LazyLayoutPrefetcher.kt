/*
 * Turns prefetch requests for item indices into handles of the current PrefetchState. Without a
 * state, schedulePrefetch returns a no-op request. Otherwise it builds a handle and either queues
 * it with a priority on a QueuedPrefetchScheduler's worker, or hands it to the scheduler's own
 * schedulePrefetch. PrefetchHandle gathers handles for further indices through the same state and
 * queue.
 */
package a_plugin

import android.os.Trace

class LazyLayoutPrefetcher() {
    var prefetchState: PrefetchState? = null
    var scheduleCount = 0
    val prefetchQueue = PrefetchQueue()
    var lastIndex = -1
    var lastPrefetchIndex = -1
    var prefetchScheduler: PrefetchScheduler? = null
    var listener: (PrefetchItemScope.() -> Unit)? = null

    @Deprecated("Please use overload without Prefetch Scheduler.")
    constructor(
        prefetchScheduler: PrefetchScheduler? = null,
        listener: (PrefetchItemScope.() -> Unit)? = null,
    ) : this() {
        this.prefetchScheduler = prefetchScheduler
        this.listener = listener
    }

    constructor(listener: (PrefetchItemScope.() -> Unit)? = null) : this() {
        this.listener = listener
    }

    fun schedulePrefetch(
        index: Int,
        constraints: Long,
        priority: Boolean,
        itemPrefetcher: (PrefetchItemScope.() -> Unit)?,
    ): mh6 {
        val state = prefetchState
        // prefetchState must be set before scheduling; until then no request reaches any
        // scheduler.
        if (state == null) {
            val handle = NoopPrefetchRequest
            return handle
        } else {
            val scheduler = state.prefetchScheduler
            val isQueued = scheduler is QueuedPrefetchScheduler
            val queuedScheduler = scheduler as? QueuedPrefetchScheduler
            val handle = state.Handle(
                index,
                constraints,
                this.prefetchQueue,
                queuedScheduler,
                itemPrefetcher,
                null,
            )

            if (isQueued) {
                val worker = scheduler as PrefetchQueueWorker
                // Priority requests are queued as HIGH_PRIORITY tasks and others with priority 0;
                // both branches then post the worker if needed.
                if (priority) {
                    worker.queue.add(PrefetchTask(PrefetchTask.HIGH_PRIORITY, handle))
                    // Posting only while scheduled is false keeps the same worker from being
                    // posted to its handler again while the flag stays set.
                    if (worker.scheduled.not()) {
                        worker.scheduled = true
                        worker.handler.post(worker)
                    }
                } else {
                    worker.queue.add(PrefetchTask(0, handle))
                    if (worker.scheduled.not()) {
                        worker.scheduled = true
                        worker.handler.post(worker)
                    }
                }

            } else {
                scheduler.schedulePrefetch(handle)
            }

            // Records the requested index as a trace counter, visible when profiling.
            Trace.setCounter("compose:lazy:schedule_prefetch:index", index.toLong())
            return handle
        }
    }

    inner class PrefetchHandle(val scheduledIndex: Int) : PrefetchItemScope {
        val requests = ArrayList<PrefetchState.Handle>()

        fun prefetchAt(index: Int) {
            // Without a state the request is dropped and nothing is added; otherwise a handle for
            // index is kept in requests.
            val state = prefetchState ?: return
            val scheduler = state.prefetchScheduler
            requests.add(state.Handle(index, prefetchQueue, scheduler as? QueuedPrefetchScheduler, null))
        }
    }
}
